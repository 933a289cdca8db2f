/*
 * Runs work given at construction as an RxJava Completable, with type deciding the behaviour when
 * a subscriber arrives. Type 0 subscribes to an array of CompletableSources one after another
 * through ConcatCompletionObserver, type 1 runs an Action, and any other type calls a Callable and
 * discards its result. Every subscription runs the work again.
 */
package unnamed;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.concurrent.Callable;

public final class EmitterSource extends Completable {

    // 0: array of tasks run in sequence, 1: runnable action, otherwise: callable
    public final int type;
    public final Object source;

    public EmitterSource(int type, Object source) {
        this.type = type;
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        switch (type) {
            case 0:
                ConcatCompletionObserver c = new ConcatCompletionObserver(observer, (CompletableSource[]) source);
                // The arbiter goes to the observer before drain starts, so the observer can
                // dispose the sequence before the first source runs.
                observer.onSubscribe(c.arbiter);
                c.drain();
                break;
            case 1:
                Action action = Functions.EMPTY_ACTION;
                // A disposable wrapping an empty action only records disposal. The observer
                // receives it before the work runs, and if it was disposed in the meantime,
                // neither onError nor onComplete is sent.
                Disposable s = Disposable.fromAction(action);
                observer.onSubscribe(s);
                try {
                    ((Action) source).run();
                } catch (Throwable e) {
                    // Fatal errors are rethrown rather than delivered to onError.
                    Exceptions.throwIfFatal(e);
                    if (!s.isDisposed()) {
                        observer.onError(e);
                    }
                    return;
                }
                if (!s.isDisposed()) {
                    observer.onComplete();
                }
                break;
            default:
                action = Functions.EMPTY_ACTION;
                s = Disposable.fromAction(action);
                observer.onSubscribe(s);
                try {
                    ((Callable) source).call();
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    if (!s.isDisposed()) {
                        observer.onError(e);
                    }
                    return;
                }
                if (!s.isDisposed()) {
                    observer.onComplete();
                }
        }
    }
}
