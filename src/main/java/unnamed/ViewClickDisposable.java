/*
 * Bridges view clicks to an RxJava observer: each click emits Unit while the disposable is live,
 * and disposing removes the click listener. MainThreadDisposable runs onDispose on the main
 * thread, where the view is touched.
 */
package unnamed;

import android.view.View;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * The click listener that ViewClickObservable installs: emits Unit for each click until disposed,
 * then takes itself off the view.
 */
public final class ViewClickDisposable extends MainThreadDisposable implements View.OnClickListener {
    public final View view;
    public final Observer<? super Unit> observer;

    public ViewClickDisposable(final View view, final Observer<? super Unit> observer) {
        // A null view or observer fails here with an exception that names the parameter.
        Intrinsics.checkParameterIsNotNull((Object) view, "view");
        Intrinsics.checkParameterIsNotNull((Object) observer, "observer");
        this.view = view;
        this.observer = observer;
    }

    @Override
    public final void onClick(final View v) {
        Intrinsics.checkParameterIsNotNull((Object) v, "v");
        // Drops clicks that arrive after disposal but before the listener is cleared.
        if (!this.isDisposed()) {
            this.observer.onNext(Unit.INSTANCE);
        }
    }

    @Override
    public final void onDispose() {
        // Clears whatever click listener the view holds at that moment.
        this.view.setOnClickListener((View.OnClickListener) null);
    }
}
