/*
 * Subscribes a downstream MaybeObserver either to one source through a ForwardingObserver or, for
 * a source array, to every element through a CombinerObserver that merges their results with the
 * Transformer held in observer. A one-element array skips the combiner and forwards through a
 * TypedHolder that wraps this instance. With several sources, the combiner is handed to
 * onSubscribe before any source is subscribed. Sources are then subscribed in array order until
 * the combiner reports cancellation.
 */
package unnamed;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * With kind 0, sources is one ValueSource and observer the map policy. Any other kind expects a
 * MaybeSource array combined through a Transformer.
 */
public final class SourceSubscription extends Maybe {
    public final int kind;
    public final Object sources;
    public final Object observer;

    public SourceSubscription(final int kind, final Object sources, final Object observer) {
        this.kind = kind;
        this.sources = sources;
        this.observer = observer;
    }

    @Override
    public final void subscribeActual(final MaybeObserver downstream) {
        switch (this.kind) {
            case 0: {
                final ForwardingObserver mapObserver = new ForwardingObserver(downstream, this.observer, 1);
                ((MaybeSource) this.sources).subscribe(mapObserver);
                return;
            }
            default: {
                final MaybeSource[] array = (MaybeSource[]) this.sources;
                final int length = array.length;
                if (length == 1) {
                    array[0].subscribe(new ForwardingObserver(downstream, new TypedHolder(9, this), 1));
                    return;
                }
                final CombinerObserver combinerObserver = new CombinerObserver(downstream, length, (Transformer)this.observer);
                downstream.onSubscribe(combinerObserver);
                for (int i = 0; i < length && !combinerObserver.isCancelled(); ++i) {
                    final MaybeSource maybeSource = array[i];
                    if (maybeSource == null) {
                        final NullPointerException ex = new NullPointerException("One of the sources is null");
                        // getAndSet(0) zeroes the counter, so this error reaches downstream at
                        // most once through this path, after the observers other than index i are
                        // disposed. If the counter was already 0, the error goes to
                        // RxJavaPlugins.onError instead. Sources after a null one are never
                        // subscribed.
                        if (combinerObserver.getAndSet(0) > 0) {
                            combinerObserver.disposeExcept(i);
                            combinerObserver.downstream.onError(ex);
                        }
                        else {
                            RxJavaPlugins.onError(ex);
                        }
                        return;
                    }
                    maybeSource.subscribe(combinerObserver.observers[i]);
                }
                return;
            }
        }
    }
}
