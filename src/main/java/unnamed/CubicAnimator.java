/*
 * getValue returns value once it is no longer StringAdapter.UNINITIALIZED. Otherwise it runs the
 * initializer and tries to swap the result in. The winner clears initializer, while a loser drops
 * its own result and re-reads value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A value computed on first use without a lock: threads racing on the first use may each run the
 * initializer, but all of them get the value that was published first.
 */
public final class CubicAnimator implements Animator2 {
    /**
     * The updater reaches the field named value by reflection, so renaming that field or making it
     * non-volatile makes newUpdater throw when the class loads.
     */
    private static final AtomicReferenceFieldUpdater<CubicAnimator, Object> VALUE =
            AtomicReferenceFieldUpdater.newUpdater(CubicAnimator.class, Object.class, "value");

    public volatile Provider initializer;
    public volatile Object value;

    @Override
    public Object getValue() {
        Object current = value;
        if (current != StringAdapter.UNINITIALIZED) {
            return current;
        }
        Provider init = initializer;
        if (init != null) {
            Object computed = init.invoke();
            if (VALUE.compareAndSet(this, StringAdapter.UNINITIALIZED, computed)) {
                initializer = null;
                return computed;
            }
        }
        return value;
    }

    @Override
    public boolean isInitialized() {
        return value != StringAdapter.UNINITIALIZED;
    }
}
