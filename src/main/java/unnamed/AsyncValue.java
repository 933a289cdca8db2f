/*
 * Extends RxJava's Maybe so that values can be built with of and chained with andThen, which
 * passes both sources and the number 3 to MergeOp.
 */
package unnamed;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;

/**
 * A value that comes later, or not at all, or fails: an rx Maybe the fetch chain is built from.
 */
public abstract class AsyncValue extends Maybe<Object> {
    public static AsyncValue of(final Object value) {
        // For a null value, getClass throws NullPointerException at once, before anyone
        // subscribes.
        value.getClass();
        return new AsyncValue() {
            @Override
            protected void subscribeActual(MaybeObserver<? super Object> observer) {
                // Every subscription builds a new Maybe.just, so each subscriber gets the same
                // value.
                Maybe.just(value).subscribe(observer);
            }
        };
    }

    /** This value, or other's when this one completes empty. */
    public AsyncValue andThen(AsyncValue other) {
        return new MergeOp(this, other, 3);
    }
}
