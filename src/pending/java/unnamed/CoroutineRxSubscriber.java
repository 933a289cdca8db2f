/*
 * Adapts one stored coroutine scope, coroutine context and handler to the subscribe callbacks of
 * RxJava's Completable, Maybe, Observable and Single. The constructor sets all three final fields
 * once. Each subscribe overload then forwards them, with the emitter RxJava supplies for that
 * subscription, to the kotlinx rx3 helper that matches its type.
 */
package unnamed;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeOnSubscribe;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.rx3.RxCompletableKt;
import kotlinx.coroutines.rx3.RxMaybeKt;
import kotlinx.coroutines.rx3.RxObservableKt;
import kotlinx.coroutines.rx3.RxSingleKt;
import kotlin.coroutines.CoroutineContext;

/**
 * One object serves as the subscribe source for Completable, Maybe, Observable and Single.
 */
public final class CoroutineRxSubscriber implements CompletableOnSubscribe, MaybeOnSubscribe, ObservableOnSubscribe, SingleOnSubscribe {
    public final CoroutineScope scope;
    /**
     * Holds the CoroutineContext given as the constructor's second argument, passed on unchanged
     * to every helper.
     */
    public final CoroutineContext block;
    public final TwoArgInvoker handler;

    @Override
    public void subscribe(CompletableEmitter emitter) {
        // Every subscription, of any of the four types, passes the same stored scope, context and
        // handler; only the emitter differs.
        RxCompletableKt.a(scope, block, handler, emitter);
    }

    @Override
    public void subscribe(MaybeEmitter emitter) {
        RxMaybeKt.a(scope, block, handler, emitter);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // The emitter's static type alone decides which overload runs and so which helper is
        // called.
        RxObservableKt.a(scope, block, handler, emitter);
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        RxSingleKt.a(scope, block, handler, emitter);
    }

    /**
     * Stores the arguments as given, with no null checks here.
     */
    public CoroutineRxSubscriber(CoroutineScope coroutineScope, CoroutineContext coroutineContext, TwoArgInvoker twoArgInvoker) {
        this.scope = coroutineScope;
        this.block = coroutineContext;
        this.handler = twoArgInvoker;
    }
}
