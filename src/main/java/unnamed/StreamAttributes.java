/*
 * Holds the given map itself, so later changes by whoever built it show through; keys and values
 * are untyped.
 */
package unnamed;

import java.util.Map;

/**
 * The attributes of a closed stream (transport details such as the remote address), by key.
 */
public final class StreamAttributes {
    public final Map<Object, Object> values;

    public StreamAttributes(Map<Object, Object> values) {
        this.values = values;
    }
}
