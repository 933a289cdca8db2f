/*
 * Both maps are LinkedHashMaps, so they iterate in insertion order; putting an existing key again
 * updates its value without moving it.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The impression and click listeners of in-app messages, each with the executor it runs on.
 */
public final class MessageListeners {
    public final Map<Object, Object> impressionListeners = new LinkedHashMap<>();
    public final Map<Object, Object> actionListeners = new LinkedHashMap<>();
}
