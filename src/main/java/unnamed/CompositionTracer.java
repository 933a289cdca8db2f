/*
 * Pairs the manager, fixed at construction, with a cached value that starts as
 * EmptyValue.INSTANCE.
 */
package unnamed;

/**
 * Keeps the shown-campaigns batch: stored through the manager, and the last stored batch cached as
 * an already available value.
 */
public final class CompositionTracer {
    public final MessageFile manager;
    public AsyncValue cached = EmptyValue.INSTANCE;

    public CompositionTracer(MessageFile manager) {
        this.manager = manager;
    }
}
