/*
 * Braze event subscriber that forwards each triggered event, together with the stored delegate, to
 * a static bo.app.p5.a overload. The dispatchId fixed at construction decides which type the
 * untyped payload is cast to, so one class serves many subscriptions.
 */
package unnamed;

import com.braze.events.IEventSubscriber;

public final class BrazeEventForwarder implements IEventSubscriber {
    /**
     * Must agree with the event class this subscriber is registered for; a mismatched payload
     * makes the cast throw ClassCastException.
     */
    public final int dispatchId;
    public final bo.app.p5 delegate;

    public BrazeEventForwarder(bo.app.p5 obj, int type) {
        dispatchId = type;
        delegate = obj;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        switch (dispatchId) {
            case 0:
                // Id 0 treats the payload as a Throwable and passes null ahead of it.
                bo.app.p5.a(delegate, null, (Throwable) obj);
                return;
            case 1:
                bo.app.p5.a(delegate, (bo.app.cc) obj);
                return;
            case 2:
                bo.app.p5.a(delegate, (bo.app.xd) obj);
                return;
            case 3:
                bo.app.p5.a(delegate, (bo.app.mc) obj);
                return;
            case 4:
                bo.app.p5.a(delegate, (bo.app.o4) obj);
                return;
            case 5:
                bo.app.p5.a(delegate, (bo.app.z8) obj);
                return;
            case 6:
                bo.app.p5.a(delegate, (bo.app.o6) obj);
                return;
            case 7:
                bo.app.p5.a(delegate, (bo.app.nc) obj);
                return;
            case 8:
                bo.app.p5.a(delegate, (bo.app.ld) obj);
                return;
            case 9:
                bo.app.p5.a(delegate, (bo.app.m2) obj);
                return;
            case 10:
                bo.app.p5.a(delegate, (bo.app.jc) obj);
                return;
            case 11:
                bo.app.p5.a(delegate, (bo.app.sc) obj);
                return;
            case 12:
                bo.app.p5.a(delegate, (bo.app.j8) obj);
                return;
            case 13:
                bo.app.p5.a(delegate, (bo.app.zd) obj);
                return;
            case 14:
                bo.app.p5.a(delegate, (bo.app.nd) obj);
                return;
            case 15:
                bo.app.p5.a(delegate, (bo.app.c6) obj);
                return;
            // Every id outside 0 to 15, negative ones included, lands here.
            default:
                bo.app.p5.a(delegate, (bo.app.p4) obj);
                return;
        }
    }
}
