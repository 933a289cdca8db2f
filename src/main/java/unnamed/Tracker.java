/*
 * The processor is a method reference to the map's put, so registering a name again replaces its
 * earlier registration.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Keeps registrations by name; processor is where they go. */
public final class Tracker {
    public interface Processor {
        void register(String name, Registration registration);
    }

    public final Map<String, Registration> registrations = new HashMap<>();
    public final Processor processor = registrations::put;
}
