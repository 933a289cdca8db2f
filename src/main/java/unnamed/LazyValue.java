/*
 * Value whose supplier starts as a shared unset marker. addCallback runs a listener at once when a
 * real supplier is present, and otherwise chains it onto the pending listeners under a lock. get
 * always reads through whatever supplier is current.
 */
package unnamed;

public final class LazyValue implements Supplier2 {
    public static final MultiFunctionAdapter initFactory;
    /**
     * Volatile so the unlocked fast path in addCallback sees a supplier set by another thread.
     */
    public volatile Supplier2 delegate;
    public static final SupplierStub unsetSentinel;
    public ListenerNode listeners;

    static {
        initFactory = new MultiFunctionAdapter(28);
        unsetSentinel = new SupplierStub(5);
    }

    public LazyValue(MultiFunctionAdapter readListener, Supplier2 supplier2) {
        this.listeners = readListener;
        this.delegate = supplier2;
    }

    public final void addCallback(ListenerNode readListener) {
        Supplier2 suppliedTask = this.delegate;
        SupplierStub unsetSentinel = LazyValue.unsetSentinel;
        if (suppliedTask != unsetSentinel) {
            readListener.dispatch(suppliedTask);
            return;
        }
        synchronized (this) {
            suppliedTask = this.delegate;
            // The second check under the lock catches a supplier that was set between the first
            // read and taking the lock.
            if (suppliedTask != unsetSentinel) {
                // Set meanwhile; the callback runs outside the lock below
            } else {
                ListenerNode multiTask = this.listeners;
                this.listeners = new MultiTask(15, multiTask, readListener);
                // Null marks the listener as queued, so the check below does not dispatch it now.
                suppliedTask = null;
            }
        }
        if (suppliedTask != null) {
            readListener.dispatch(suppliedTask);
        }
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }
}
