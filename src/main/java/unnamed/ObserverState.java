/*
 * Pairs a completable's downstream observer with a SequentialDisposable. Its content can be
 * swapped as the upstream changes, and disposing it reaches whichever upstream is current.
 */
package unnamed;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;

/**
 * The downstream observer of a completable and the slot holding its current upstream.
 */
public final class ObserverState {
    public final SequentialDisposable disposable = new SequentialDisposable();
    public final CompletableObserver downstream;

    public ObserverState(CompletableObserver downstream) {
        this.downstream = downstream;
    }
}
