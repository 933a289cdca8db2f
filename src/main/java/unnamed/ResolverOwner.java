/*
 * A single mutable holder lets the delegate be swapped while calls are in flight.
 */
package unnamed;

/**
 * Holds the delegate that DispatchingFunction resolves through, read at each call.
 */
public final class ResolverOwner {
    /** Resolves a value directly from the context, or indirectly (through what the context provides). */
    public interface Delegate {
        Object resolveDirect(ResolutionContext context);

        Object resolveIndirect(ResolutionContext context);
    }

    /**
     * It is volatile, so a call on any thread reads the most recently assigned delegate.
     */
    public volatile Delegate delegate;

    public ResolverOwner(Delegate delegate) {
        this.delegate = delegate;
    }
}
