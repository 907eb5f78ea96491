// Stand-in for datatransport's SQLiteEventStore: its database, load batch size, context lookup and cursor helper.
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import payload.PayloadEncoding;
import transport.EventContext;

public class EventStore {
    public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding();
    public Config config;
    private SQLiteDatabase database;

    /**
     * Always null here, because nothing sets the field; the real store opens its SQLite database.
     */
    public SQLiteDatabase getDatabase() { return database; }

    /** The row id of the context in transport_contexts, or null when it has none. */
    public Long findContextId(SQLiteDatabase db, EventContext context) {
        Cursor cursor = db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ?",
                new String[]{context.backendName, String.valueOf(context.priority)});
        return (Long) withCursor(cursor, c -> cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null);
    }

    /** Applies the reader to the cursor and closes the cursor. */
    public static Object withCursor(Cursor cursor, DatabaseFunction reader) {
        try {
            return reader.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public interface DatabaseFunction {
        Object apply(Object value);
    }

    public static final class Config {
        private int loadBatchSize;

        /**
         * Always 0 here, because nothing sets the field; datatransport's default config uses 200.
         */
        public int loadBatchSize() { return loadBatchSize; }
    }

    public static final class MetadataEntry {
        public final String key;
        public final String value;

        public MetadataEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
