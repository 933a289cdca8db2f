package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DeferredCallbackWrapper extends jQ {
    public List pendingTasks;
    public volatile boolean delegateReady;
    public final jQ delegate;

    public DeferredCallbackWrapper(final jQ delegate) {
        super();
        this.pendingTasks = new ArrayList();
        this.delegate = delegate;
    }
    
    @Override
    public final void H(final zP0 status, final gl0 metadata) {
        this.post((Runnable)new DispatchTask5(this, status, metadata, 5, false));
    }
    
    @Override
    public final void I(final gl0 metadata) {
        if (this.delegateReady) {
            this.delegate.I(metadata);
        }
        else {
            this.post((Runnable)new SwitchRunnable(18, this, metadata));
        }
    }
    
    @Override
    public final void J(final q0 producer) {
        if (this.delegateReady) {
            this.delegate.J(producer);
        }
        else {
            this.post((Runnable)new SwitchRunnable(19, this, producer));
        }
    }
    
    @Override
    public final void K() {
        if (this.delegateReady) {
            this.delegate.K();
        }
        else {
            this.post((Runnable)new DispatchTask4(18, this));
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
        runnable.run();
    }
}
