/*
 * Runs a BodyAction once for each subscriber. The subscriber first receives a guard picked by the
 * kind mapped through StringUtils3.ordinalOf; then the action runs, and anything it throws is
 * reported and sent to the guard's onError.
 */
package unnamed;

public final class CompletableSubscribe
extends Observer2 {
    public final int kind;
    public final BodyAction source;

    public CompletableSubscribe(BodyAction bodyAction) {
        // kind is fixed at 3, so every subscription takes the same switch branch.
        this.kind = 3;
        this.source = bodyAction;
    }

    @Override
    public final void subscribeActual(Subscriber subscriber) {
        Guard guard;
        switch (StringUtils3.ordinalOf(this.kind)) {
            default: {
                guard = new BufferedGuard(subscriber, Observer2.defaultCapacity);
                break;
            }
            case 4: {
                guard = new BufferedGuard(subscriber);
                break;
            }
            case 1: 
            case 3: {
                guard = new SafeGuard(subscriber);
                break;
            }
            case 0: {
                guard = new ImmediateGuard(subscriber);
                break;
            }
        }
        // Hands over the guard before the action runs, so the subscriber already holds it when an
        // error is signalled.
        subscriber.onSubscribe(guard);
        try {
            this.source.run();
            return;
        }
        catch (Throwable throwable) {
            // The throwable is reported and also delivered through the guard, so it reaches both
            // Exceptions.report and the subscriber.
            Exceptions.report(throwable);
            guard.onError(throwable);
            return;
        }
    }
}
