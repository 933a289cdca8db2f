/*
 * A single-method interface; implementations decide how the three arguments are used.
 */
package unnamed;

/** Schedules the upload work of one transport context. */
public interface WorkScheduler {
    void schedule(ContextKey context, int attemptNumber, boolean force);
}
