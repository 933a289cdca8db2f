/*
 * Holds the single scope it wraps, which is set once at construction.
 */
package unnamed;

/**
 * The members of an intersection type: those of its scope, with overrides collapsed.
 */
public final class IntersectionScope implements Scope {
    public final Scope workerScope;

    public IntersectionScope(Scope workerScope) {
        this.workerScope = workerScope;
    }
}
