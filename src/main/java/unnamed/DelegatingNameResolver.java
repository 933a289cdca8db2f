/*
 * Wraps another name resolver and passes start, authority lookup and shutdown straight to it. Each
 * listener added is first wrapped in a RetryingNameResolver built from this object and the given
 * listener. On shutdown the delegate is stopped first. Then assertInContext is called on the retry
 * scheduler's serial executor, and a task holding that scheduler is queued on it.
 */
package unnamed;

import com.google.common.base.MoreObjects;

public final class DelegatingNameResolver extends NameResolverBase {
    public static final AttributeKey resolutionResultListenerKey = new AttributeKey("io.grpc.internal.RetryingNameResolver.RESOLUTION_RESULT_LISTENER_KEY");

    public final NameResolverBase delegate;
    public final RetryScheduler holder;
    public final SerialExecutor executor;

    public DelegatingNameResolver(NameResolverBase delegate, ExecutorRetryScheduler holder, SerialExecutor executor) {
        this.delegate = delegate;
        this.holder = holder;
        this.executor = executor;
    }

    @Override
    public final void shutdown() {
        shutdownDelegate();
        // The cast always succeeds for objects built by the constructor below, whose parameter is
        // an ExecutorRetryScheduler.
        ExecutorRetryScheduler holder = (ExecutorRetryScheduler) this.holder;
        SerialExecutor executor = holder.executor;
        executor.assertInContext();
        // The queued task receives the same scheduler whose executor runs it.
        executor.execute(new DrawerRefreshRunnable(5, holder));
    }

    @Override
    public final void addListener(ResolverListenerBase listener) {
        // The wrapping is done here and not in addDelegateListener, so a direct call to
        // addDelegateListener reaches the delegate with the listener unwrapped.
        addDelegateListener(new RetryingNameResolver(this, listener));
    }

    public final void shutdownDelegate() {
        delegate.shutdown();
    }

    public final void addDelegateListener(ResolverListenerBase listener) {
        delegate.addListener(listener);
    }

    @Override
    public String getServiceAuthority() {
        return delegate.getServiceAuthority();
    }

    @Override
    public final void start() {
        delegate.start();
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper toStringCache = MoreObjects.toStringHelper(this);
        toStringCache.add("delegate", delegate);
        return toStringCache.toString();
    }
}
