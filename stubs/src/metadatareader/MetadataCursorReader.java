// Stand-in for datatransport's metadata-loading cursor lambda: groups (event_id, name, value) rows by event id.
package metadatareader;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import persistence.EventStore;

public final class MetadataCursorReader implements EventStore.DatabaseFunction {
    private final Map<Long, Set<EventStore.MetadataEntry>> metadata;

    public MetadataCursorReader(Map<Long, Set<EventStore.MetadataEntry>> metadata) { this.metadata = metadata; }

    @Override
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        while (cursor.moveToNext()) {
            metadata.computeIfAbsent(cursor.getLong(0), id -> new HashSet<>())
                    .add(new EventStore.MetadataEntry(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
