package unnamed;

import java.util.concurrent.Callable;

public final class EmitterSource extends CompletableTask {

    // 0: array of tasks run in sequence, 1: runnable action, otherwise: callable
    public final int type;
    public final Object source;

    public EmitterSource(int type, Object source) {
        this.type = type;
        this.source = source;
    }

    /**
     * Each branch calls onSubscribe before doing any work, so the observer can dispose before the
     * outcome is signaled.
     */
    @Override
    public void subscribeActual(CompletionObserver observer) {
        switch (type) {
            case 0:
                // Type 0 hands the task array to a concat observer, which drains the tasks in
                // order.
                ConcatCompletionObserver c = new ConcatCompletionObserver(observer, (CompletableTask[]) source);
                observer.onSubscribe(c.disposable);
                c.drain();
                break;
            case 1:
                DisposeAction action = Statics.emptyAction;
                Buffer2 s = new Buffer2(action);
                observer.onSubscribe(s);
                // Disposing only suppresses the terminal signal. The action itself still runs to
                // the end.
                try {
                    ((ActionRunnable) source).run();
                } catch (Throwable e) {
                    // Fatal errors are rethrown. Other errors reach onError unless disposed, and
                    // onComplete is then skipped.
                    ErrorChecks.rethrowIfFatal(e);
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
                action = Statics.emptyAction;
                s = new Buffer2(action);
                observer.onSubscribe(s);
                try {
                    ((Callable) source).call();
                } catch (Throwable e) {
                    ErrorChecks.rethrowIfFatal(e);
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
