/*
 * Runs an array of completable sources strictly one after another, completing downstream after the
 * last one and passing the first error on at once without trying later sources. The same observer
 * is subscribed to every source, and each onComplete re-enters drain, which advances the index.
 * The inherited integer counts pending drain requests, so only one loop runs at a time. The
 * SerialDisposable holds the current source's disposable, and once it is disposed the sequence
 * stops.
 */
package unnamed;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.SerialDisposable;

import java.util.concurrent.atomic.AtomicInteger;

public final class ConcatCompletionObserver extends AtomicInteger implements CompletableObserver {
    public final CompletableObserver downstream;
    public final CompletableSource[] sources;
    public int index;
    public final SerialDisposable arbiter;

    public ConcatCompletionObserver(CompletableObserver actual, CompletableSource[] sources)
    {
        this.downstream = actual;
        this.sources = sources;
        this.arbiter = new SerialDisposable();
    }

    @Override
    public final void onSubscribe(Disposable d)
    {
        // replace swaps in the new source's disposable without disposing the previous one, whose
        // source has already completed.
        arbiter.replace(d);
    }

    @Override
    public final void onError(Throwable e)
    {
        downstream.onError(e);
    }

    @Override
    public final void onComplete()
    {
        drain();
    }

    // Subscribes to the sources one after another; the counter keeps
    // completions that arrive during a subscribe from recursing.
    public final void drain()
    {
        if (arbiter.isDisposed()) {
            return;
        }

        // Example with two sources that complete synchronously: the counter goes 0→1 and source 0
        // completes inside subscribe, so its drain moves the counter 1→2 and returns.
        // decrementAndGet then gives 1, so the loop subscribes source 1, the same happens again,
        // and on the next pass idx equals 2 and downstream completes. An empty array completes
        // downstream on the first drain.
        if (getAndIncrement() != 0) {
            return;
        }

        final CompletableSource[] array = sources;
        do {
            if (arbiter.isDisposed()) {
                return;
            }

            int idx = index;
            index = idx + 1;
            if (idx == array.length) {
                downstream.onComplete();
                return;
            }

            array[idx].subscribe(this);
        } while (decrementAndGet() != 0);
    }
}
