/*
 * Static helpers for the task runner's logging: one writes a FINE line for a task step, the other
 * passes duration formatting to okhttp.
 */
package unnamed;

import okhttp3.internal.concurrent.TaskLoggerKt;

/**
 * Log lines of the task runner (TaskQueue), in okhttp's task log format.
 */
public final class ObjectsUtil {
    private ObjectsUtil() {
    }

    /** Logs one step of a task at FINE: its queue's name, the step, then the task. */
    public static void logTask(ScheduledTask task, TaskRecord queue, String message) {
        // %-22s pads the step to 22 characters, so the task column lines up across log lines.
        TaskQueue.logger.fine(queue.name + " " + String.format("%-22s", message) + ": " + task);
    }

    /** A duration in nanoseconds, rounded to µs, ms or s and padded to six characters ("  12 ms"). */
    public static String formatDuration(long nanos) {
        return TaskLoggerKt.formatDuration(nanos);
    }
}
