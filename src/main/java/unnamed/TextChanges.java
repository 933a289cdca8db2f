/*
 * Wraps a TextWatcher in an Observable. Each subscription gets its own watcher, starts with the
 * view's current text, and then receives the text after every change until it is disposed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.rxjava3.core.Observable;

/**
 * The text of a view as a stream: the current text on subscribe, then every change.
 */
public final class TextChanges {
    private TextChanges() {
    }

    public static Observable<CharSequence> of(final TextView view) {
        return Observable.create(emitter -> {
            final TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    emitter.onNext(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            // The current text goes out before the watcher is attached, so a subscriber gets a
            // value at once even if the text never changes.
            emitter.onNext(view.getText());
            view.addTextChangedListener(watcher);
            // Disposing the subscription removes this subscription's own watcher, so the view
            // stops feeding that emitter.
            emitter.setCancellable(() -> view.removeTextChangedListener(watcher));
        });
    }
}
