/*
 * A Maybe that builds its chain only when subscribed, wrapping the source in one RxJava step
 * chosen by kind: map, onErrorResumeNext or switchIfEmpty.
 */
package unnamed;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Joins a source with a second step. Kind 1: the source's value mapped by a Transformer; kind 2: on
 * an error, the value the Function gives for it; kind 3: when the source is empty, the other value.
 */
public final class MergeOp extends AsyncValue {
    public final AsyncValue source;
    public final Object step;
    public final int kind;

    public MergeOp(AsyncValue source, Object step, int kind) {
        this.source = source;
        this.step = step;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        // Any kind other than 1 or 2 falls to switchIfEmpty, not just 3, so step must then be a
        // MaybeSource or the cast throws ClassCastException.
        switch (kind) {
            case 1:
                // A new chain is built for every subscription, so each observer subscribes to
                // source again, and apply runs once for each emitted value.
                source.map(((Transformer) step)::apply).subscribe(observer);
                return;
            case 2:
                // The cast is unchecked: an error is replaced by whatever MaybeSource the function
                // returns for that Throwable.
                source.onErrorResumeNext((Function<Throwable, MaybeSource<?>>) step).subscribe(observer);
                return;
            default:
                source.switchIfEmpty((MaybeSource<Object>) step).subscribe(observer);
        }
    }
}
