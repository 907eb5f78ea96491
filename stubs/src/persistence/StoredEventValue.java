// Stand-in for datatransport's AutoValue_PersistedEvent.
package persistence;

import transport.EventContext;
import transport.EventData;

/**
 * Unlike the AutoValue class it imitates, this stub accepts null fields and compares by identity.
 */
public final class StoredEventValue implements StoredEvent {
    private final long id;
    private final EventContext context;
    private final EventData event;

    public StoredEventValue(long id, EventContext context, EventData event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override public long getId() { return id; }
    @Override public EventData getEvent() { return event; }
    @Override public EventContext getContext() { return context; }
}
