/*
 * Bundles six callbacks that are set once at construction and never changed, so the whole set can
 * be handed to the observer that invokes them.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

/** The lifecycle callbacks that ForwardingObserver (kind 0) runs around a completable. */
public final class MaybeDoOnLifecycle {
    /**
     * onSubscribe receives the subscription's Disposable, and onError receives the failure.
     */
    public final Consumer<? super Disposable> onSubscribe;
    public final Consumer<? super Throwable> onError;
    public final Action onComplete;
    public final Action onTerminate;
    public final Action onAfterTerminate;
    /**
     * The five Action fields take no argument and only mark the moment they are run.
     */
    public final Action onDispose;

    public MaybeDoOnLifecycle(Consumer<? super Disposable> onSubscribe, Consumer<? super Throwable> onError,
            Action onComplete, Action onTerminate, Action onAfterTerminate, Action onDispose) {
        this.onSubscribe = onSubscribe;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onTerminate = onTerminate;
        this.onAfterTerminate = onAfterTerminate;
        this.onDispose = onDispose;
    }
}
