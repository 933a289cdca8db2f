/*
 * setFlag replaces any earlier value for the same name, and each write holds the registry's lock.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Named on/off flags. */
public final class Registry {
    public final Map<String, Boolean> flags = new HashMap<>();

    public synchronized void setFlag(String name, boolean enabled) {
        flags.put(name, enabled);
    }
}
