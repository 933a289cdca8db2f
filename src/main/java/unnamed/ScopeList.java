/*
 * An ArrayList of scopes whose getCount is simply its size.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A list of scopes with its count.
 */
public final class ScopeList extends ArrayList<Scope> {
    public int getCount() {
        return size();
    }
}
