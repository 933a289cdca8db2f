/*
 * One getter returning the CompletionTask that callers must wait on first.
 */
package unnamed;

/**
 * Gives the task that must be done before listeners are told.
 */
public interface TaskSource {
    CompletionTask getTask();
}
