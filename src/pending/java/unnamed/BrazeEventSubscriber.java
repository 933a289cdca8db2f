/*
 * Routes each event to one of bo.app.b1's static a overloads, chosen by the type fixed at
 * construction.
 */
package unnamed;

import com.braze.events.IEventSubscriber;

/**
 * IEventSubscriber that hands the event on to the manager, cast according to its type.
 */
public final class BrazeEventSubscriber implements IEventSubscriber {
    public final int type;
    public final bo.app.b1 manager;

    public BrazeEventSubscriber(bo.app.b1 manager, int type) {
        this.type = type;
        this.manager = manager;
    }

    @Override
    public final void trigger(Object event) {
        switch (type) {
            case 0:
                // For type 0 the event is only checked for null. A null ab is passed on in its
                // place.
                StringUtils3.checkNotNull(event);
                bo.app.b1.a(this.manager, (bo.app.ab) null);
                break;
            case 1:
                bo.app.b1.a(this.manager, (bo.app.nb) event);
                break;
            // Any type other than 0 or 1 takes this branch. An event of another class throws
            // ClassCastException.
            default:
                bo.app.b1.a(this.manager, (bo.app.rb) event);
                break;
        }
    }
}
