/*
 * Two callbacks without arguments or results: release and reset.
 */
package unnamed;

/**
 * Told when its owner is released and when it is reset for reuse.
 */
public interface LifecycleHooks {
    void release();

    void reset();
}
