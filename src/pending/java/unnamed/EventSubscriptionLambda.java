/*
 * Defers a Braze call with an event class, a subscriber and a boolean flag until invoke runs. Kind
 * 0 calls Braze.S and any other kind calls Braze.L, each with the same three arguments.
 */
package unnamed;

import com.braze.Braze;
import com.braze.events.IEventSubscriber;

public final class EventSubscriptionLambda implements Provider {
    public final int kind;
    public final Class eventClass;
    public final IEventSubscriber subscriber;
    public final boolean flag;

    public EventSubscriptionLambda(Class eventClass, IEventSubscriber subscriber, boolean flag, int kind) {
        this.kind = kind;

        this.eventClass = eventClass;
        this.subscriber = subscriber;
        this.flag = flag;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                     return Braze.S(eventClass, subscriber, flag);
            default:
                return Braze.L(eventClass, subscriber, flag);
        }
    }
}
