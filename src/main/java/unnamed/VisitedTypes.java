/*
 * An insertion-ordered set, so a type added twice is kept once, at its first position.
 */
package unnamed;

import java.util.LinkedHashSet;

/**
 * The supertypes a walk has already visited, in visiting order.
 */
public final class VisitedTypes extends LinkedHashSet<SimpleTypeNode> {
    public int getCount() {
        return size();
    }
}
