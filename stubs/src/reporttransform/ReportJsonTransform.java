// Stand-in for Crashlytics' CrashlyticsReportJsonTransform (type only).
package reporttransform;

public final class ReportJsonTransform {
}
