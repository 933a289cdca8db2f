/*
 * Zips several Maybe sources into one result: each InnerObserver forwards its source's signal with
 * its index, and the parent stores successes in values until the count reaches zero. The
 * AtomicInteger count decides who may signal downstream. The last success combines, while the
 * first error, completion or dispose swaps the count to zero so nothing else gets through. values
 * is set to null once downstream is signalled, which makes late successes return early.
 */
package unnamed;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Waits for one success from each of its inner observers, then passes all values, in source
 * order, through the combiner to downstream. The count is the number of values still missing; it
 * drops to zero on the first error or completion, or on dispose.
 */
public final class CombinerObserver extends AtomicInteger implements Disposable {
    public final MaybeObserver downstream;
    public final Transformer combiner;
    public final InnerObserver[] observers;
    /**
     * Slot i holds source i's value; the array is null once the outcome is decided.
     */
    public Object[] values;

    public CombinerObserver(MaybeObserver downstream, int count, Transformer combiner) {
        super(count);
        this.downstream = downstream;
        this.combiner = combiner;
        this.observers = new InnerObserver[count];
        for (int i = 0; i < count; i++) {
            this.observers[i] = new InnerObserver(this, i);
        }
        this.values = new Object[count];
    }

    public final boolean isCancelled() {
        // True once the count reaches zero, so it is also true after a successful combination.
        return get() <= 0;
    }

    @Override
    public final boolean isDisposed() {
        return isCancelled();
    }

    @Override
    public final void dispose() {
        // getAndSet(0) lets only the first of dispose, error or completion act, so the inner
        // observers are disposed once.
        if (getAndSet(0) > 0) {
            for (InnerObserver observer : this.observers) {
                observer.dispose();
            }
            this.values = null;
        }
    }

    public final void disposeExcept(int index) {
        for (int i = 0; i < this.observers.length; i++) {
            if (i != index) {
                this.observers[i].dispose();
            }
        }
    }

    public final void innerSuccess(Object value, int index) {
        Object[] values = this.values;
        if (values == null) {
            return;
        }
        // Example with two sources: the first success stores its value and drops the count to 1;
        // the second drops it to 0 and runs the combiner on both values.
        values[index] = value;
        if (decrementAndGet() == 0) {
            Object combined;
            try {
                combined = this.combiner.apply(values);
                if (combined == null) {
                    throw new NullPointerException("The zipper returned a null value");
                }
            } catch (Throwable e) {
                // throwIfFatal rethrows VM-level errors at once; any other failure, including a
                // null combination, goes to downstream as onError.
                Exceptions.throwIfFatal(e);
                this.values = null;
                this.downstream.onError(e);
                return;
            }
            this.values = null;
            this.downstream.onSuccess(combined);
        }
    }

    public final void innerError(Throwable error, int index) {
        if (getAndSet(0) > 0) {
            // The signalling source has already ended, so only the other sources are disposed.
            disposeExcept(index);
            this.values = null;
            this.downstream.onError(error);
        } else {
            // Downstream has already been signalled, so the late error goes to the global
            // RxJavaPlugins handler instead of being lost.
            RxJavaPlugins.onError(error);
        }
    }

    public final void innerComplete(int index) {
        if (getAndSet(0) > 0) {
            disposeExcept(index);
            this.values = null;
            // A source that completes empty means not every value can arrive, so the whole result
            // completes empty.
            this.downstream.onComplete();
        }
    }

    /**
     * Observer of one source; it hands its signal to the parent with its index.
     */
    public static final class InnerObserver extends AtomicReference<Disposable> implements MaybeObserver {
        public final CombinerObserver parent;
        public final int index;

        public InnerObserver(CombinerObserver parent, int index) {
            this.parent = parent;
            this.index = index;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // setOnce keeps only the first Disposable; dispose then cancels that source's
            // subscription.
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public final void onSuccess(Object value) {
            this.parent.innerSuccess(value, this.index);
        }

        @Override
        public final void onError(Throwable e) {
            this.parent.innerError(e, this.index);
        }

        @Override
        public final void onComplete() {
            this.parent.innerComplete(this.index);
        }

        public final void dispose() {
            DisposableHelper.dispose(this);
        }
    }
}
