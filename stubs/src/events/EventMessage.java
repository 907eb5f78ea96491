// Stand-in for a library event message (type only).
package events;

public final class EventMessage {
}
