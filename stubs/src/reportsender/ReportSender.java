// Stand-in for Crashlytics' DataTransportCrashlyticsReportSender: its report transform.
package reportsender;

import reporttransform.ReportJsonTransform;

public final class ReportSender {
    public static final ReportJsonTransform TRANSFORM = new ReportJsonTransform();
}
