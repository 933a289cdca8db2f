/*
 * Holds a FIFO of ScheduledTask objects: pollTask takes from the head, and runTask runs a task
 * synchronously on whatever thread calls it. The deque is not thread-safe, so pollTask relies on
 * the caller's lock. runTask takes no lock, so a slow task does not block other pollers.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.logging.Logger;

/**
 * Runs waiting tasks on the threads of its executor (DispatchTask kind 19 drains it): a task is
 * taken under this runner's lock and run outside it. executorHolder's service is the
 * ThreadPoolExecutor the draining runnable goes back to when a task fails.
 */
public final class TaskQueue {
    public static final Logger logger = Logger.getLogger(TaskQueue.class.getName());

    public final ArrayDeque<ScheduledTask> tasks = new ArrayDeque<>();
    public final ReminderBinder executorHolder;

    public TaskQueue(ReminderBinder executorHolder) {
        this.executorHolder = executorHolder;
    }

    /** The next waiting task, or null when none is left. Called with this runner's lock held. */
    public final ScheduledTask pollTask() {
        // ArrayDeque.poll returns null on an empty deque instead of throwing, which is how callers
        // see that the queue is drained.
        return tasks.poll();
    }

    /** Runs the task on the calling thread. */
    public static void runTask(TaskQueue queue, ScheduledTask task) {
        // Ignores queue and just calls run, so any exception the task throws reaches the caller.
        task.run();
    }
}
