/*
 * A single action that may throw checked exceptions, so callers must catch Throwable.
 */
package unnamed;

/** An action run once a stream completes or terminates; it may throw. */
public interface ActionRunnable {
    void run() throws Throwable;
}
