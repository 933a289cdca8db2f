/*
 * A shared scope that declares no members; the private constructor keeps it the only instance.
 */
package unnamed;

/**
 * The scope with no members.
 */
public final class EmptyScope implements Scope {
    public static final EmptyScope INSTANCE = new EmptyScope();

    private EmptyScope() {
    }
}
