/*
 * Delivers clicks on one View to a subscriber. Subscribing installs a ViewClickDisposable both as
 * the observer's disposable and as the view's click listener.
 */
package unnamed;

import android.view.View;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ViewClickObservable extends Observable {

    public final View view;

    public ViewClickObservable(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        // When the main-thread check fails, the method returns without subscribing or touching the
        // view.
        if (!NotificationUtils2.checkMainThread(observer)) return;
        ViewClickDisposable listener = new ViewClickDisposable(this.view, observer);
        // onSubscribe runs before the listener is set, so the observer holds its disposable before
        // any click can arrive.
        observer.onSubscribe(listener);
        // Setting the listener replaces any click listener already on the view.
        this.view.setOnClickListener(listener);
    }
}
