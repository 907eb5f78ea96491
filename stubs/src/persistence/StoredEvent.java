// Stand-in for datatransport's PersistedEvent: a stored event with its row id and context.
package persistence;

import transport.EventContext;
import transport.EventData;

public interface StoredEvent {
    long getId();

    EventData getEvent();

    EventContext getContext();
}
