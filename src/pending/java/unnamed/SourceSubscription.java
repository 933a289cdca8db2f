package unnamed;

/**
 * With kind 0, sources is one ValueSource and observer the map policy. Any other kind expects a
 * DeferredSource array combined through a Transformer.
 */
public final class SourceSubscription extends DeferredSource {
    public final int kind;
    public final Object sources;
    public final Object observer;

    public SourceSubscription(final int kind, final Object sources, final Object observer) {
        this.kind = kind;
        this.sources = sources;
        this.observer = observer;
    }

    @Override
    public final void subscribeActual(final ResultObserver downstream) {
        switch (this.kind) {
            case 0: {
                final SingleMapObserver mapObserver = new SingleMapObserver(downstream, (BackpressurePolicy) this.observer, 1);
                ((ValueSource) this.sources).subscribe(mapObserver);
                return;
            }
            default: {
                final DeferredSource[] array = (DeferredSource[]) this.sources;
                final int length = array.length;
                // A single source skips the combiner and is forwarded directly.
                if (length == 1) {
                    array[0].subscribe(new ForwardingObserver(downstream, new TypedHolder(9, this), 1));
                    return;
                }
                final CombinerObserver combinerObserver = new CombinerObserver(downstream, length, (Transformer)this.observer);
                // onSubscribe comes before any source is subscribed, so downstream can cancel and
                // stop the loop early. An empty array subscribes nothing.
                downstream.onSubscribe(combinerObserver);
                for (int i = 0; i < length && !combinerObserver.isCancelled(); ++i) {
                    final DeferredSource maybeSource = array[i];
                    if (maybeSource == null) {
                        final NullPointerException ex = new NullPointerException("One of the sources is null");
                        // getAndSet(0) > 0 means nothing has terminated yet. Then the other
                        // sources are disposed and the error goes downstream. Otherwise the error
                        // goes to reportError.
                        if (combinerObserver.getAndSet(0) > 0) {
                            combinerObserver.disposeExcept(i);
                            combinerObserver.downstream.onError(ex);
                        }
                        else {
                            Exceptions2.reportError(ex);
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
