/*
 * Calls the mapper once per subscription; anything thrown by the mapper or by the null check goes
 * to the subscriber as an error. A publisher that is also Callable is evaluated at once instead of
 * subscribed to. A null value completes the subscriber, a value is delivered through a
 * ScalarSubscription, and an exception is rethrown if fatal, otherwise signalled. Any other
 * publisher receives the subscriber directly.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Maps a single value to a Publisher through the mapper and subscribes to it.
 */
public final class MappedPublisher extends Observer2 {

    public final Transformer mapper;
    public final Object source;

    public MappedPublisher(Object source, Transformer mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(DownstreamSubscriber subscriber) {
        SourcePublisher p;
        try {
            p = (SourcePublisher) mapper.apply(source);
            LifecycleScopes.requireNonNull(p, "The mapper returned a null Publisher");
        } catch (Throwable ex) {
            EmptySubscriptions.error(ex, subscriber);
            return;
        }

        if (p instanceof Callable) {
            Object v;

            try {
                v = ((Callable) p).call();
            } catch (Throwable ex) {
                ErrorUtils.throwIfFatal(ex);
                EmptySubscriptions.error(ex, subscriber);
                return;
            }

            if (v == null) {
                EmptySubscriptions.complete(subscriber);
                return;
            }
            subscriber.onSubscribe(new ScalarSubscription(subscriber, v));
        } else {
            p.subscribe(subscriber);
        }
    }
}
