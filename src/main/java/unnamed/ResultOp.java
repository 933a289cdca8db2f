/*
 * Wraps an AsyncValue so that two optional callbacks see its outcome before the observer does.
 */
package unnamed;

import io.reactivex.rxjava3.core.MaybeObserver;

/**
 * Passes the source on, telling onSuccess its value and onError its failure first. A callback
 * that is no ValueConsumer (Callbacks.EMPTY) does nothing.
 */
public final class ResultOp extends AsyncValue {
    public final AsyncValue source;
    public final Object onSuccess;
    public final Object onError;

    public ResultOp(AsyncValue source, Object onSuccess, Object onError) {
        this.source = source;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        // Each subscription subscribes to source anew. If onSuccess throws, that exception travels
        // down the chain as an error, so onError is told it too.
        source.doOnSuccess(value -> tell(onSuccess, value)).doOnError(error -> tell(onError, error)).subscribe(observer);
    }

    @SuppressWarnings("unchecked")
    private static void tell(Object callback, Object value) throws Exception {
        // Any other callback, null included, is ignored.
        if (callback instanceof ValueConsumer) {
            ((ValueConsumer<Object>) callback).accept(value);
        }
    }
}
