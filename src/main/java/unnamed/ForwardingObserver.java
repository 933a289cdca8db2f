/*
 * Each instance sits between one upstream source and one downstream observer. It forwards
 * subscribe, success, completion and error signals and hands itself to the downstream as the
 * Disposable. The upstream field starts null and is set by onSubscribe once
 * DisposableHelper.validate accepts the subscription. It is replaced by DisposableHelper.DISPOSED
 * on termination or disposal in the kinds that check for that marker, and later terminal signals
 * that see it are dropped or sent to RxJavaPlugins. Side-effect callbacks run before the matching
 * downstream signal, and after-terminate work runs once the downstream has been told.
 */
package unnamed;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Serves three roles chosen by kind: 0 runs the lifecycle callbacks of a MaybeDoOnLifecycle around
 * a CompletableObserver, 1 maps success values, and any other value runs SingleDoOnCallbacks
 * around a MaybeObserver.
 */
public final class ForwardingObserver
        implements CompletableObserver, Disposable, MaybeObserver {

    // 0: lifecycle callbacks of a completable, 1: maps the success value, otherwise: success/error callbacks
    public final int kind;
    public final Object downstream;
    public final Object source;
    /**
     * This must be set through onSubscribe before dispose or isDisposed is called, since both
     * dereference it.
     */
    public Disposable upstream;

    public ForwardingObserver(MaybeDoOnLifecycle source, CompletableObserver downstream) {
        this.kind = 0;
        this.source = source;
        this.downstream = downstream;
    }

    public ForwardingObserver(MaybeObserver downstream, Object source, int kind) {
        this.kind = kind;
        this.downstream = downstream;
        this.source = source;
    }

    @Override
    public final void onSubscribe(Disposable subscription) {
        switch (kind) {
            case 0:
                {
                    CompletableObserver downstream = (CompletableObserver) this.downstream;
                    try {
                        ((MaybeDoOnLifecycle) source).onSubscribe.accept(subscription);
                    } catch (Throwable e) {
                        Exceptions.throwIfFatal(e);
                        subscription.dispose();
                        this.upstream = DisposableHelper.DISPOSED;
                        downstream.onSubscribe(EmptyDisposable.INSTANCE);
                        downstream.onError(e);
                        return;
                    }
                    // validate refuses a second subscription while one is held, disposing the new
                    // one, so a repeated onSubscribe cannot replace the current upstream.
                    if (DisposableHelper.validate(this.upstream, subscription)) {
                        this.upstream = subscription;
                        downstream.onSubscribe(this);
                    }
                    return;
                }
            case 1:
                if (DisposableHelper.validate(this.upstream, subscription)) {
                    this.upstream = subscription;
                    ((MaybeObserver) this.downstream).onSubscribe(this);
                }
                return;
            default:
                {
                    MaybeObserver downstream = (MaybeObserver) this.downstream;
                    if (DisposableHelper.validate(this.upstream, subscription)) {
                        try {
                            ((SingleDoOnCallbacks) this.source).getClass();
                        } catch (Throwable e) {
                            Exceptions.throwIfFatal(e);
                            subscription.dispose();
                            this.upstream = DisposableHelper.DISPOSED;
                            downstream.onSubscribe(EmptyDisposable.INSTANCE);
                            downstream.onError(e);
                            return;
                        }
                        // Here the upstream is stored only after validation and the callback step
                        // succeed, whereas kind 0 runs its callback before validating.
                        this.upstream = subscription;
                        downstream.onSubscribe(this);
                    }
                    return;
                }
        }
    }

    public void disposeSafely() {
        try {
            ((SingleDoOnCallbacks) this.source).getClass();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }
    }

    /**
     * Reports an error after running the onError callback; a callback failure is joined with the
     * original error in a CompositeException so neither is lost. The upstream is marked DISPOSED
     * before the downstream hears the error, so a later onError or onComplete is not passed on.
     */
    public void errorSafely(Throwable error) {
        try {
            ((SingleDoOnCallbacks) this.source).onError.accept(error);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            error = new CompositeException(error, e);
        }
        this.upstream = DisposableHelper.DISPOSED;
        ((MaybeObserver) this.downstream).onError(error);
        disposeSafely();
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0:
                // dispose cannot throw to its caller, so a failing onDispose callback goes to
                // RxJavaPlugins and the upstream is still disposed.
                try {
                    ((MaybeDoOnLifecycle) source).onDispose.run();
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    RxJavaPlugins.onError(e);
                }
                this.upstream.dispose();
                return;
            case 1:
                {
                    // The field is swapped to DISPOSED before the old upstream is disposed, so
                    // isDisposed afterwards reads the marker, which reports disposed.
                    Disposable upstream = this.upstream;
                    this.upstream = DisposableHelper.DISPOSED;
                    upstream.dispose();
                    return;
                }
            default:
                try {
                    ((SingleDoOnCallbacks) this.source).getClass();
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    RxJavaPlugins.onError(e);
                }
                this.upstream.dispose();
                this.upstream = DisposableHelper.DISPOSED;
                return;
        }
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public final void onComplete() {
        switch (kind) {
            case 0:
                {
                    CompletableObserver downstream = (CompletableObserver) this.downstream;
                    MaybeDoOnLifecycle source = (MaybeDoOnLifecycle) this.source;
                    if (this.upstream != DisposableHelper.DISPOSED) {
                        try {
                            // A failure in onComplete or onTerminate turns the completion into an
                            // error for the downstream, and onAfterTerminate is then skipped.
                            source.onComplete.run();
                            source.onTerminate.run();
                        } catch (Throwable error) {
                            Exceptions.throwIfFatal(error);
                            downstream.onError(error);
                            return;
                        }
                        downstream.onComplete();
                        // The downstream has already terminated here, so an onAfterTerminate
                        // failure can only go to RxJavaPlugins.
                        try {
                            source.onAfterTerminate.run();
                        } catch (Throwable e) {
                            Exceptions.throwIfFatal(e);
                            RxJavaPlugins.onError(e);
                        }
                    }
                    return;
                }
            case 1:
                ((MaybeObserver) this.downstream).onComplete();
                return;
            default:
                {
                    Disposable upstream = this.upstream;
                    DisposableHelper disposed = DisposableHelper.DISPOSED;
                    if (upstream != disposed) {
                        try {
                            ((SingleDoOnCallbacks) this.source).getClass();
                        } catch (Throwable e) {
                            Exceptions.throwIfFatal(e);
                            errorSafely(e);
                            return;
                        }
                        this.upstream = disposed;
                        ((MaybeObserver) this.downstream).onComplete();
                        disposeSafely();
                    }
                    return;
                }
        }
    }

    @Override
    public final void onError(Throwable error) {
        switch (kind) {
            case 0:
                {
                    MaybeDoOnLifecycle source = (MaybeDoOnLifecycle) this.source;
                    // An error after disposal has no downstream to reach and is handed to
                    // RxJavaPlugins as undeliverable.
                    if (upstream == DisposableHelper.DISPOSED) {
                        RxJavaPlugins.onError(error);
                    } else {
                        try {
                            source.onError.accept(error);
                            source.onTerminate.run();
                        } catch (Throwable e) {
                            Exceptions.throwIfFatal(e);
                            // For example, an upstream error E and an onError callback failing
                            // with F reach the downstream as one CompositeException holding E and
                            // F, and onAfterTerminate still runs.
                            error = new CompositeException(error, e);
                        }
                        ((CompletableObserver) downstream).onError(error);
                        try {
                            source.onAfterTerminate.run();
                        } catch (Throwable e) {
                            Exceptions.throwIfFatal(e);
                            RxJavaPlugins.onError(e);
                        }
                    }
                    return;
                }
            case 1:
                ((MaybeObserver) downstream).onError(error);
                return;
            default:
                if (upstream == DisposableHelper.DISPOSED) {
                    RxJavaPlugins.onError(error);
                } else {
                    errorSafely(error);
                }
                return;
        }
    }

    @Override
    public void onSuccess(Object value) {
        switch (kind) {
            case 1:
                {
                    MaybeObserver downstream = (MaybeObserver) this.downstream;
                    Object mapped;
                    try {
                        // A mapper that throws or returns null sends onError instead of onSuccess,
                        // so no null item reaches the downstream, which RxJava forbids.
                        mapped = ((Transformer) source).apply(value);
                        LifecycleScopes.requireNonNull(mapped, "The mapper returned a null item");
                    } catch (Throwable e) {
                        Exceptions.throwIfFatal(e);
                        downstream.onError(e);
                        return;
                    }
                    downstream.onSuccess(mapped);
                    return;
                }
            default:
                {
                    Disposable upstream = this.upstream;
                    DisposableHelper disposed = DisposableHelper.DISPOSED;
                    if (upstream != disposed) {
                        try {
                            ((SingleDoOnCallbacks) this.source).onSuccess.accept(value);
                        } catch (Throwable e) {
                            Exceptions.throwIfFatal(e);
                            errorSafely(e);
                            return;
                        }
                        // The marker is set before the downstream gets the value, so a later
                        // upstream onError goes to RxJavaPlugins and a later onComplete is
                        // ignored.
                        this.upstream = disposed;
                        ((MaybeObserver) this.downstream).onSuccess(value);
                        disposeSafely();
                    }
                    return;
                }
        }
    }
}
