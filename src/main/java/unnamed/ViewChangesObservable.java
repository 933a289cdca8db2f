/*
 * On each subscribe, installs a listener on the view, emits the current value first and then every
 * change. The view's type picks the path: a CompoundButton emits Booleans, and any other view is
 * treated as an AdapterView that emits positions. Disposing clears the listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

/**
 * The state of a check box (Boolean) or the selected position of a spinner (Integer): the
 * current value on subscribe, then every change.
 */
public final class ViewChangesObservable extends Observable<Object> {
    public final View view;

    public ViewChangesObservable(View view) {
        this.view = view;
    }

    @Override
    protected void subscribeActual(final Observer<? super Object> observer) {
        // The view holds one listener of each type, so a later subscriber's listener replaces an
        // earlier subscriber's.
        Observable<Object> changes = Observable.create(emitter -> {
            if (view instanceof CompoundButton) {
                final CompoundButton button = (CompoundButton) view;
                emitter.onNext(button.isChecked());
                button.setOnCheckedChangeListener((b, checked) -> emitter.onNext(checked));
                emitter.setCancellable(() -> button.setOnCheckedChangeListener(null));
            } else {
                // The cast throws ClassCastException for a view that is neither a CompoundButton
                // nor an AdapterView.
                final AdapterView<?> adapterView = (AdapterView<?>) view;
                // With nothing selected yet, this emits INVALID_POSITION, which is -1.
                emitter.onNext(adapterView.getSelectedItemPosition());
                adapterView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                        emitter.onNext(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // Clearing the selection also emits -1, so subscribers see a single value
                        // meaning no selection.
                        emitter.onNext(AdapterView.INVALID_POSITION);
                    }
                });
                emitter.setCancellable(() -> adapterView.setOnItemSelectedListener(null));
            }
        });
        // The observer subscribes to the inner observable, which does the per-subscription setup.
        changes.subscribe(observer);
    }
}
