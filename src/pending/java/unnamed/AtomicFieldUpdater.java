/*
 * Implements compare-and-set on a Synchronizer's waiters, state and value fields by holding the
 * synchronizer's monitor, so each swap is atomic with respect to other callers of these methods.
 * The expected value is compared by reference, not with equals.
 */
package unnamed;

public final class AtomicFieldUpdater extends BigEndianUtil {
    @Override
    public final boolean compareAndSetWaiters(final Synchronizer synchronizer, final Waiter waiters, final Waiter waiters2) {
        synchronized (synchronizer) {
            // Fails without writing when another caller has changed waiters since the expected
            // value was read.
            if (synchronizer.waiters != waiters) {
                return false;
            }
            synchronizer.waiters = waiters2;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetState(final Synchronizer synchronizer, final State state, final State state2) {
        synchronized (synchronizer) {
            if (synchronizer.state != state) {
                return false;
            }
            synchronizer.state = state2;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetValue(final Synchronizer synchronizer, final Object o, final Object o2) {
        synchronized (synchronizer) {
            if (synchronizer.value != o) {
                return false;
            }
            synchronizer.value = o2;
            return true;
        }
    }

    /**
     * Plain field writes with no lock taken, unlike the compare-and-set methods above.
     */
    @Override
    public final void setNext(final Waiter waiter, final Waiter waiter2) {
        waiter.next = waiter2;
    }

    @Override
    public final void setThread(final Waiter waiter, final Thread thread) {
        waiter.thread = thread;
    }
}
