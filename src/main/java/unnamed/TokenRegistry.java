/*
 * One exposed mutable set; an object counts as in use while present.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The objects now in use; while any is, the channel stays out of idle.
 */
public class TokenRegistry {
    public final Set<Object> inUseObjects = new HashSet<>();
}
