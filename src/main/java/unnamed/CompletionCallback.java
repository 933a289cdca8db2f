/*
 * A single abstract method, so a lambda can implement it.
 */
package unnamed;

/**
 * Told once a requested completion has happened.
 */
public interface CompletionCallback {
    void notifyComplete();
}
