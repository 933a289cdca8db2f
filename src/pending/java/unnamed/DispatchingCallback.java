/*
 * Event listener that wraps each dispatched event with a fixed listener and retain flag and hands
 * the wrapper to the bus.
 */
package unnamed;

public final class DispatchingCallback extends BaseEventListener {
    public final Transformer listener;
    public final boolean retainFlag;

    @Override
    public final void dispatch(Bs0 event) {
        DispatchedEvent dispatched = new DispatchedEvent(event, listener, retainFlag);
        bus.subscribe(dispatched);
    }

    public DispatchingCallback(EventBus2 bus, Transformer listener, boolean retain) {
        super(bus);
        this.listener = listener;
        this.retainFlag = retain;
    }
}
