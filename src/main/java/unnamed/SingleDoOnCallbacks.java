/*
 * Only holds the two consumers and invokes neither, so when and on which thread they run depends
 * on whoever reads them.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/** The success and error callbacks that ForwardingObserver runs around a single value. */
public final class SingleDoOnCallbacks {
    public final Consumer<Object> onSuccess;
    public final Consumer<? super Throwable> onError;

    public SingleDoOnCallbacks(Consumer<Object> onSuccess, Consumer<? super Throwable> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }
}
