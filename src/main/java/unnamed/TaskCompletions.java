/*
 * Turns a finished Task's outcome into the matching completion of a CompletableDeferred, so
 * coroutine code can wait on it.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CompletableDeferred;

/**
 * Hands the outcome of a completed Task on to a waiting deferred.
 */
public final class TaskCompletions {
    private TaskCompletions() {
    }

    /** A failed task fails the deferred, a cancelled one cancels it, otherwise its result completes it. */
    public static void completeDeferred(CompletableDeferred deferred, Task task) {
        // The exception is checked before cancellation, so a task reporting both fails the
        // deferred. The task must already be complete: for a TaskCompletion that is not, getResult
        // throws IllegalStateException.
        Exception exception = task.getException();
        if (exception != null) {
            deferred.completeExceptionally(exception);
        } else if (task.isCanceled()) {
            // A null cause lets the deferred build its own default cancellation exception.
            deferred.cancel((CancellationException) null);
        } else {
            deferred.complete(task.getResult());
        }
    }
}
