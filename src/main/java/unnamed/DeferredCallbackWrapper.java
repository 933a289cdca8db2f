/*
 * Wraps a CallListener delegate and holds its callbacks in pendingTasks until delegateReady is
 * set, then forwards them directly. The volatile flag is read without the lock on the fast path,
 * and post checks it again under the lock before queueing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DeferredCallbackWrapper extends CallListener {
    public List pendingTasks;
    public volatile boolean delegateReady;
    public final CallListener delegate;

    public DeferredCallbackWrapper(final CallListener delegate) {
        super();
        this.pendingTasks = new ArrayList();
        this.delegate = delegate;
    }
    
    @Override
    public final void put(final AlarmConditionError status, final Metadata metadata) {
        // Unlike the other callbacks, put always goes through post, so it is either queued or run
        // inline on the caller's thread.
        this.post((Runnable)new DispatchTask5(this, status, metadata, 5, false));
    }
    
    @Override
    public final void onMetadata(final Metadata metadata) {
        if (this.delegateReady) {
            this.delegate.onMetadata(metadata);
        }
        else {
            this.post((Runnable)new SwitchRunnable(18, this, metadata));
        }
    }
    
    @Override
    public final void onEvent(final Object producer) {
        if (this.delegateReady) {
            this.delegate.onEvent(producer);
        }
        else {
            this.post((Runnable)new SwitchRunnable(19, this, producer));
        }
    }
    
    @Override
    public final void onReady() {
        if (this.delegateReady) {
            this.delegate.onReady();
        }
        else {
            this.post(() -> this.delegate.onReady());
        }
    }
    
    // Queues the task until the delegate is ready, otherwise runs it at once
    public final void post(final Runnable runnable) {
        synchronized (this) {
            if (!this.delegateReady) {
                this.pendingTasks.add(runnable);
                return;
            }
        }
        // Runs outside the lock so a slow delegate callback does not block other threads that are
        // posting.
        runnable.run();
    }
}
