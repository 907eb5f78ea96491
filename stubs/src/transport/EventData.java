// Stand-in for datatransport's EventInternal: one event with its metadata; toBuilder() copies it to add metadata.
package transport;

import java.util.HashMap;
import java.util.Map;

import payload.PayloadEncoding;

public final class EventData {
    public final String transportName;
    public final long eventMillis;
    public final PayloadEncoding encoding;
    public final byte[] payload;
    public final Map<String, String> metadata;

    /**
     * Unlike the AutoValue class, this stub takes null fields without throwing and has no
     * value-based equals.
     */
    public EventData(String transportName, long eventMillis, PayloadEncoding encoding, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.eventMillis = eventMillis;
        this.encoding = encoding;
        this.payload = payload;
        this.metadata = metadata;
    }

    public Builder toBuilder() { return new Builder(this); }

    public static final class Builder {
        private final EventData base;
        private final Map<String, String> metadata;

        Builder(EventData base) {
            this.base = base;
            metadata = new HashMap<>(base.metadata);
        }

        public Builder addMetadata(String key, String value) {
            metadata.put(key, value);
            return this;
        }

        public EventData build() { return new EventData(base.transportName, base.eventMillis, base.encoding, base.payload, metadata); }
    }
}
