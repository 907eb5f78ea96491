// Stand-in for a library event hub: its Listener.
package events;

public final class EventHub {
    public interface Listener {
        void onEvent(EventMessage message);
    }
}
