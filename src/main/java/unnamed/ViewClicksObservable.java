/*
 * Installs a click listener for each subscription and emits the clicked view on every click.
 */
package unnamed;

import android.view.View;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

/**
 * One item for each click on the view.
 */
public final class ViewClicksObservable extends Observable<Object> {
    public final View view;

    public ViewClicksObservable(View view) {
        this.view = view;
    }

    @Override
    protected void subscribeActual(final Observer<? super Object> observer) {
        Observable.create(emitter -> {
            // Replaces any click listener already on the view.
            view.setOnClickListener(v -> emitter.onNext(v));
            // Disposal sets the listener to null, which removes it.
            emitter.setCancellable(() -> view.setOnClickListener(null));
        }).subscribe(observer);
    }
}
