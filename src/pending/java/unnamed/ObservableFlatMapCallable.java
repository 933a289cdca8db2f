/*
 * Flat-maps a source through a mapper, with a synchronous shortcut when the source can be called
 * directly. A callable source is called once, its value mapped, and the mapped source either
 * called too and emitted through ScalarEmitter or subscribed to the observer as is; errors, null
 * values and empty results end the observer without creating a FlatMapObserver. Any other source
 * gets a FlatMapObserver built from the mapper, delayErrors, maxConcurrency and prefetch.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ObservableFlatMapCallable extends BaseEventListener
{
    public final boolean delayErrors;
    public final int maxConcurrency;
    public final Transformer mapper;
    public final int prefetch;
    
    public ObservableFlatMapCallable(final EventBus2 eventBus2, final ApduResponseParser apduResponseParser, final int prefetch) {
        super(eventBus2);
        // The ApduResponseParser serves as the mapper; errors are not delayed and concurrency is
        // capped only at Integer.MAX_VALUE.
        this.mapper = apduResponseParser;
        this.delayErrors = false;
        this.maxConcurrency = Integer.MAX_VALUE;
        this.prefetch = prefetch;
    }
    
    @Override
    public final void subscribeActual(final SingleSource singleSource) {
        final Transformer mapper = this.mapper;
        final EventBus2 source = this.source;
        // A source that can be called directly is resolved synchronously
        if (source instanceof Callable) {
            Object value;
            try {
                value = ((Callable) source).call();
            }
            catch (Throwable t) {
                // Fatal throwables go through throwIfFatal first; the rest are sent to the
                // observer as errors.
                Exceptions.throwIfFatal(t);
                EmptyDisposable.error(t, singleSource);
                return;
            }
            final EmptyDisposable empty = EmptyDisposable.INSTANCE;
            // A null value means an empty source: onSubscribe comes first, then onComplete, with
            // nothing emitted.
            if (value == null) {
                singleSource.onSubscribe(empty);
                singleSource.onComplete();
            }
            else {
                EventBus2 mapped;
                try {
                    final Object apply = mapper.apply(value);
                    // A null mapped source fails with this message and is reported to the observer
                    // as an error.
                    LifecycleScopes.requireNonNull(apply, "The mapper returned a null ObservableSource");
                    mapped = (EventBus2) apply;
                }
                catch (Throwable t) {
                    Exceptions.throwIfFatal(t);
                    EmptyDisposable.error(t, singleSource);
                    return;
                }
                if (mapped instanceof Callable) {
                    Object call;
                    try {
                        call = ((Callable) mapped).call();
                    }
                    catch (Throwable t) {
                        Exceptions.throwIfFatal(t);
                        EmptyDisposable.error(t, singleSource);
                        return;
                    }
                    if (call == null) {
                        singleSource.onSubscribe(empty);
                        singleSource.onComplete();
                    }
                    else {
                        final ScalarEmitter emitter = new ScalarEmitter(singleSource, call);
                        // onSubscribe receives the emitter before run emits the single value.
                        singleSource.onSubscribe(emitter);
                        emitter.run();
                    }
                }
                else {
                    mapped.subscribe(singleSource);
                }
            }
            return;
        }
        source.subscribe(new FlatMapObserver(singleSource, this.mapper, this.delayErrors, this.maxConcurrency, this.prefetch));
    }
}
