/*
 * Implements an acquire and release pair over an int field of an UpdatableNode through an atomic
 * field updater, where 0 means free and -1 means held.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class AtomicIntFieldState extends BigEndianUtil {
    public final AtomicIntegerFieldUpdater updater;

    public AtomicIntFieldState(AtomicIntegerFieldUpdater updater) {
        this.updater = updater;
    }

    /**
     * Succeeds only when the field is 0, so a second acquirer fails until release runs.
     */
    @Override
    public final boolean tryAcquire(UpdatableNode instance) {
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = updater;
        return atomicIntegerFieldUpdater.compareAndSet(instance, 0, -1);
    }

    @Override
    public final void release(UpdatableNode instance) {
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = updater;
        atomicIntegerFieldUpdater.set(instance, 0);
    }
}
