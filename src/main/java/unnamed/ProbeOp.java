/*
 * Maybe-style operator that passes on the source's value only when test accepts it.
 */
package unnamed;

import io.reactivex.rxjava3.core.MaybeObserver;

/**
 * Kind 0: the source's value when the test passes it, else nothing.
 */
public final class ProbeOp extends AsyncValue {
    public final AsyncValue source;
    public final Predicate2 test;
    public final int kind;

    public ProbeOp(AsyncValue source, Predicate2 test, int kind) {
        this.source = source;
        this.test = test;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        // Every subscription subscribes to source again through filter. test::test adapts the
        // Predicate2 to the predicate type that filter takes.
        source.filter(test::test).subscribe(observer);
    }
}
