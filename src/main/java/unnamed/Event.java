/*
 * An immutable record of one transport event. Its metadata is copied into an unmodifiable map when
 * it is built, and toBuilder copies every field back into a mutable Container, so a changed event
 * can be built without touching this one.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A transport event as stored: name, times, payload, optional code and metadata. */
public final class Event {
    public final String transportName;
    public final Integer code;
    public final Payload payload;
    public final long eventTimeMs;
    public final long uptimeMs;
    public final Map<String, String> metadata;

    public Event(String transportName, Integer code, Payload payload, long eventTimeMs, long uptimeMs, Map<String, String> metadata) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.eventTimeMs = eventTimeMs;
        this.uptimeMs = uptimeMs;
        // Copying before wrapping keeps later changes to the caller's map from showing through; a
        // null map makes the HashMap constructor throw NullPointerException.
        this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    public Container toBuilder() {
        Container builder = new Container();
        builder.transportName = transportName;
        builder.code = code;
        builder.payload = payload;
        builder.eventTimeMs = eventTimeMs;
        builder.uptimeMs = uptimeMs;
        // A fresh HashMap, since the stored map is unmodifiable; the builder's map can change
        // without affecting this event.
        builder.metadata = new HashMap<>(metadata);
        return builder;
    }
}
