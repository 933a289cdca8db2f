/*
 * Holds a task's single outcome under lock and drains a queue of executor and listener pairs
 * whenever completion happens or a listener arrives late. setValue and trySetCanceled each set
 * complete exactly once under the lock and then drain the queue outside it, so no listener runs
 * while the lock is held. The Listeners queue has its own monitor, separate from lock.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * The task a SettableResult completes: once, with a result, a failure or a cancellation. Listeners
 * added before completion are told when it completes, later ones at once; each on its executor.
 */
public final class TaskCompletion extends Task {
    /**
     * Guards complete, canceled, result and exception; every reader and writer of those fields
     * takes it.
     */
    public final Object lock = new Object();
    public final Listeners listeners = new Listeners();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    /**
     * The listener is queued before complete is checked, so any drain that runs after completion
     * will see it. If completion races this call, both drains may run, but poll hands each entry
     * to only one of them, so the listener is told once.
     */
    public void addListener(Executor executor, OnCompleteListener listener) {
        listeners.add(executor, listener);
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listeners.notifyListeners(this);
    }

    public void setValue(Object value) {
        synchronized (lock) {
            // A second setValue, or a setValue after cancellation, throws instead of overwriting
            // the outcome.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        listeners.notifyListeners(this);
    }

    /** Cancels the task unless it has completed already; answers whether it did. */
    public boolean trySetCanceled() {
        synchronized (lock) {
            // Returns false and leaves the outcome unchanged when the task already has a result or
            // was cancelled earlier.
            if (complete) {
                return false;
            }
            complete = true;
            canceled = true;
        }
        listeners.notifyListeners(this);
        return true;
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Object getResult() {
        // Checks in order: not complete throws IllegalStateException, cancelled throws
        // CancellationException, and a stored exception is wrapped in IllegalStateException. Only
        // a successful completion returns result, which may be null.
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new java.util.concurrent.CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new IllegalStateException(exception);
            }
            return result;
        }
    }

    /** The listeners waiting for the task; each is told once and then dropped. */
    public static final class Listeners {
        private final ArrayDeque<Object[]> queue = new ArrayDeque<>();

        public synchronized void add(Executor executor, OnCompleteListener listener) {
            queue.add(new Object[]{executor, listener});
        }

        /**
         * Loops until the queue is empty, polling one entry at a time under the queue's monitor
         * and releasing it before executing. The monitor is therefore never held while a
         * listener's executor runs, and each listener runs on its own executor, which may be
         * inline.
         */
        public void notifyListeners(final Task task) {
            while (true) {
                final Object[] entry;
                synchronized (this) {
                    entry = queue.poll();
                }
                if (entry == null) {
                    return;
                }
                ((Executor) entry[0]).execute(() -> ((OnCompleteListener) entry[1]).onComplete(task));
            }
        }
    }
}
