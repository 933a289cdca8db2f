/*
 * Feeds items to a Subscriber from a source whose kind depends on mode: 0 means an Object array, 1
 * an Iterable, 2 an EventBus2, and any other value an AdaptedSource. Arrays and iterators are
 * served through subscriptions built with flag 0 for a ConditionalSubscriber and flag 1 otherwise.
 * The last two modes wrap the subscriber and let the source subscribe the wrapper.
 */
package unnamed;

import java.util.Iterator;

public final class FlowableSource extends Observer2 {
    public final int mode;
    public final Object source;

    public FlowableSource(final int mode, final Object source) {
        super();
        this.mode = mode;
        this.source = source;
    }

    /**
     * Checks hasNext once before subscribing. A throw goes through Exceptions.throwIfFatal and
     * then EmptySubscription.error. An empty iterator completes at once, so no
     * IteratorSubscription is created for it.
     */
    public static void subscribeIterator(final Subscriber subscriber, final Iterator iterator) {
        boolean hasNext;
        try {
            hasNext = iterator.hasNext();
        }
        catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            EmptySubscription.error(t, subscriber);
            return;
        }
        if (!hasNext) {
            EmptySubscription.complete(subscriber);
            return;
        }
        if (subscriber instanceof ConditionalSubscriber) {
            subscriber.onSubscribe(new IteratorSubscription((ConditionalSubscriber)subscriber, iterator, 0));
        }
        else {
            subscriber.onSubscribe(new IteratorSubscription(subscriber, iterator, 1));
        }
    }

    @Override
    public final void subscribeTo(final Subscriber subscriber) {
        // mode is fixed at construction and the source is cast to match it. A mode paired with the
        // wrong kind of source fails with ClassCastException at subscribe time.
        switch (this.mode) {
            case 0: {
                final Object[] array = (Object[])this.source;
                if (subscriber instanceof ConditionalSubscriber) {
                    subscriber.onSubscribe(new ArraySubscription((ConditionalSubscriber)subscriber, array, 0));
                }
                else {
                    subscriber.onSubscribe(new ArraySubscription(subscriber, array, 1));
                }
                return;
            }
            case 1: {
                Iterator iterator;
                try {
                    // iterator() can throw too, and that throw is handled the same way as a
                    // failing hasNext.
                    iterator = ((Iterable)this.source).iterator();
                }
                catch (Throwable t) {
                    Exceptions.throwIfFatal(t);
                    EmptySubscription.error(t, subscriber);
                    return;
                }
                subscribeIterator(subscriber, iterator);
                return;
            }
            case 2: {
                final SubscriberDelegate subscriberDelegate = new SubscriberDelegate(subscriber);
                ((EventBus2)this.source).subscribe(subscriberDelegate);
                return;
            }
            default: {
                final SubscriberAdapter subscriberAdapter = new SubscriberAdapter(subscriber);
                ((AdaptedSource)this.source).subscribe(subscriberAdapter);
                return;
            }
        }
    }
}
