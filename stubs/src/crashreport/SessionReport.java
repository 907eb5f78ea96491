// Stand-in for Crashlytics' CrashlyticsReportWithSessionId (type only).
package crashreport;

public final class SessionReport {
}
