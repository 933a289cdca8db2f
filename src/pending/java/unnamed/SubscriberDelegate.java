/*
 * Adapts single-value source callbacks to a Subscriber. It hands itself to the downstream as the
 * subscription, forwards values, completion and errors, and cancels by disposing the upstream
 * handle.
 */
package unnamed;

public final class SubscriberDelegate implements SingleSource, Subscription2 {
    public Disposable2 disposable;
    public final Subscriber downstream;

    public SubscriberDelegate(Subscriber downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable2 disposable) {
        this.disposable = disposable;
        this.downstream.onSubscribe(this);
    }

    @Override
    public final void cancel() {
        // Relies on onSubscribe having run first, since that is what sets disposable.
        this.disposable.dispose();
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable error) {
        this.downstream.onError(error);
    }

    @Override
    public final void onNext(Object obj) {
        this.downstream.onNext(obj);
    }

    /**
     * Demand is ignored: values are forwarded as they arrive, whatever the downstream has
     * requested.
     */
    @Override
    public final void request(long j) {
    }
}
