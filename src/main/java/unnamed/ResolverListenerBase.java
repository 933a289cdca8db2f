/*
 * Implemented by a resolver's consumer, which receives refresh calls and each ResolverResult.
 */
package unnamed;

/**
 * Receives what a name resolver finds: refresh requests and resolution results.
 */
public abstract class ResolverListenerBase {
    public abstract void refresh(ResolverListener listener);

    public abstract void setResources(ResolverResult resolvedAddresses);
}
