/*
 * Singleton source that, on subscription, hands the subscriber an empty disposable and then
 * completes at once without emitting; call returns null.
 */
package unnamed;

public final class EmptyCompletableCallable extends EventBus2 implements ValueCallable {

    public static final EmptyCompletableCallable INSTANCE = new EmptyCompletableCallable();

    @Override
    public final void subscribeActual(SingleSource SingleSource) {
        SingleSource.onSubscribe(EmptyDisposable.INSTANCE);
        SingleSource.onComplete();
    }

    @Override
    public final Object call() {
        return null;
    }
}
