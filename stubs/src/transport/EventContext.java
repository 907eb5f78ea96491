// Stand-in for datatransport's TransportContext: backend name and priority.
package transport;

public final class EventContext {
    public String backendName;
    public int priority;
}
