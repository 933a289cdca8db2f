/*
 * Passes downstream only the items its predicate accepts. It handles both pushed items and items
 * pulled through poll when the upstream queue is fused.
 */
package unnamed;

public final class FilterSubscriber<T>
    extends BaseSubscriber<T> implements ConditionalSubscriber<T> {

    public final Predicate<? super T> predicate;

    public FilterSubscriber(Subscriber<? super T> actual, Predicate<? super T> predicate) {
        super(actual);
        this.predicate = predicate;
    }

    @Override
    public final void onNext(T t) {
        // A rejected item fills none of the downstream demand, so one replacement is requested
        // from upstream.
        if (!tryOnNext(t)) {
            s.request(1);
        }
    }

    @Override
    public final boolean tryOnNext(T t) {
        if (done) {
            return false;
        }
        // When fused, onNext only signals that items are ready by passing null, and the downstream
        // pulls them through poll, which applies the predicate there.
        if (sourceMode != 0) {
            downstream.onNext(null);
            return true;
        }
        boolean b;
        // A throwing predicate cancels upstream and reports the error, and returns true so that
        // onNext does not request another item.
        try {
            b = predicate.test(t);
        } catch (Throwable ex) {
            ErrorHandling.throwIfFatal(ex);
            s.cancel();
            onError(ex);
            return true;
        }
        if (b) {
            downstream.onNext(t);
        }
        return b;
    }

    @Override
    public final T poll() {
        QueueSubscription<T> qs = queue;
        for (;;) {
            T v = qs.poll();
            // Null means the queue is empty for now and is returned as is.
            if (v == null || predicate.test(v)) {
                return v;
            }
            // In async fusion mode, request a replacement for each rejected item.
            if (sourceMode == 2) {
                qs.request(1);
            }
        }
    }
}
