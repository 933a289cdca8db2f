/*
 * Subclasses must supply the authority, start, shutdown and listener registration, while refresh
 * alone has a default body that does nothing.
 */
package unnamed;

/**
 * Resolves a target name to addresses for a channel: started once, tells its listener the results,
 * refreshed on demand, shut down at the end.
 */
public abstract class NameResolverBase {
    public abstract String getServiceAuthority();

    public abstract void start();

    public abstract void shutdown();

    public abstract void addListener(ResolverListenerBase listener);

    /** Asks for a new resolution; resolvers that resolve only once ignore it. */
    public void refresh() {
    }
}
