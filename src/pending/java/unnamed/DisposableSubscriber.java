package unnamed;

/**
 * Forwards the terminal signals of a single upstream source to a subscriber; cancelling disposes the upstream.
 */
public final class DisposableSubscriber extends DeferredSubscriber implements SingleObserver {

    public Disposable2 upstream;

    public DisposableSubscriber(Subscriber subscriber) {
        super(subscriber);
    }

    @Override
    public void onSubscribe(Disposable2 upstream) {
        // Upstream is stored and the subscriber notified only when validate accepts it.
        if (DisposableHelper.validate(this.upstream, upstream)) {
            this.upstream = upstream;
            subscriber.onSubscribe(this);
        }

    }

    @Override
    public void cancel() {
        set(4);
        value = null;
        upstream.dispose();
    }

    @Override
    public void onComplete() {
        subscriber.onComplete();
    }

    @Override
    public void onError(Throwable error) {
        subscriber.onError(error);
    }
}
