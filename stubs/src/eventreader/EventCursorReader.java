// Stand-in for datatransport's event-loading cursor lambda: adds each event row of the cursor to the list.
package eventreader;

import android.database.Cursor;

import java.util.HashMap;
import java.util.List;

import persistence.EventStore;
import persistence.StoredEvent;
import persistence.StoredEventValue;
import transport.EventContext;
import transport.EventData;

public final class EventCursorReader implements EventStore.DatabaseFunction {
    private final List<StoredEvent> events;
    private final EventContext context;

    public EventCursorReader(EventStore store, List<StoredEvent> events, EventContext context) {
        this.events = events;
        this.context = context;
    }

    /** Columns: _id, transport_name, timestamp_ms, uptime_ms, payload_encoding, payload, ... */
    @Override
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        while (cursor.moveToNext()) {
            // Uptime and payload_encoding are skipped and the encoding is always DEFAULT_ENCODING;
            // datatransport reads both from the row.
            EventData event = new EventData(cursor.getString(1), cursor.getLong(2), EventStore.DEFAULT_ENCODING,
                    cursor.getBlob(5), new HashMap<>());
            events.add(new StoredEventValue(cursor.getLong(0), context, event));
        }
        return null;
    }
}
