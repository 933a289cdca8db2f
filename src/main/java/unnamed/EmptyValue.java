/*
 * A shared AsyncValue that every subscriber sees finish at once with no value.
 */
package unnamed;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

/**
 * An AsyncValue that completes at once without a value.
 */
public final class EmptyValue extends AsyncValue {
    public static final EmptyValue INSTANCE = new EmptyValue();

    private EmptyValue() {
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        // Hands the observer a no-op disposable through onSubscribe, then calls onComplete;
        // onSuccess is never called.
        EmptyDisposable.complete(observer);
    }
}
