// Stand-in for datatransport's TransportScheduleCallback: null error means scheduled.
package payload;

public interface ScheduleCallback {
    void onScheduled(Exception error);
}
