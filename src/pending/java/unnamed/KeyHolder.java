/*
 * Interface extending KeyedContext with a single accessor for its ContextKey.
 */
package unnamed;

public interface KeyHolder extends KeyedContext {
    ContextKey getKey();
}
