/*
 * Shared state that subclasses use to hand a value across threads.
 */
package unnamed;

/**
 * A value posted from any thread and set later on the main thread: the pending value, the lock
 * that guards it and the marker for "nothing pending".
 */
public abstract class PostedValue {
    /**
     * This marker is compared by identity. Being a fresh object, no posted value, null included,
     * can equal it.
     */
    public static final Object NOT_SET = new Object();

    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;

    public abstract void setValue(Object value);
}
