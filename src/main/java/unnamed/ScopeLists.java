/*
 * Static helpers for Scope lists; the class cannot be instantiated.
 */
package unnamed;

import java.util.List;

/**
 * Helpers for lists of scopes.
 */
public final class ScopeLists {
    private ScopeLists() {
    }

    /** The scopes other than the empty scope, in order. */
    public static ScopeList compact(List<Scope> scopes) {
        // Builds a new list and leaves the input untouched; nulls are dropped too, so [A, empty,
        // null, B] gives [A, B].
        ScopeList result = new ScopeList();
        for (Scope scope : scopes) {
            if (scope != null && scope != EmptyScope.INSTANCE) {
                result.add(scope);
            }
        }
        return result;
    }
}
