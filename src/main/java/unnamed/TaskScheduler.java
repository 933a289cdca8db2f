/*
 * A single shared instance with a private constructor, so nothing else creates one.
 */
package unnamed;

/**
 * The shared scheduler that timed pools run their clean-up on.
 */
public final class TaskScheduler {
    public static final TaskScheduler INSTANCE = new TaskScheduler();

    private TaskScheduler() {
    }
}
