/*
 * Stream operator that, on each subscription, wraps the subscriber in a BufferingSubscriber with
 * the given capacity, ordered true, retain false and HidProfileLink's default action, then
 * subscribes that wrapper to the source.
 */
package unnamed;

public final class DelegatingSink extends AbstractStreamOperator {
    public final int capacity;
    public final boolean ordered;
    public final boolean retain;
    public final ActionRunnable strategy;

    public DelegatingSink(final FlowableSource source,
                           final int capacity) {
        super(source);
        this.strategy = HidProfileLink.DEFAULT_ACTION;
        this.capacity = capacity;
        this.ordered = true;
        this.retain = false;
    }

    @Override
    public final void subscribeActual(final StreamSubscriber subscriber) {
        this.source.subscribe(new BufferingSubscriber(subscriber, this.capacity, this.ordered, this.retain, this.strategy));
    }
}
