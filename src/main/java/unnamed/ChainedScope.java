/*
 * Keeps its scopes in array order; toString gives only the debug name, not the scopes it contains.
 */
package unnamed;

/**
 * Several scopes looked up one after the other.
 */
public final class ChainedScope implements Scope {
    public final String debugName;
    public final Scope[] scopes;

    public ChainedScope(String debugName, Scope[] scopes) {
        this.debugName = debugName;
        this.scopes = scopes;
    }

    @Override
    public String toString() {
        return debugName;
    }
}
