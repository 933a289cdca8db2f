/*
 * An RxJava consumer that turns a Boolean into a visibility on one fixed view.
 */
package unnamed;

import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shows the view for true; for false gives it the hidden visibility passed in (View.GONE or
 * View.INVISIBLE).
 */
public final class VisibilityConsumer implements Consumer<Boolean> {
    public final int hiddenVisibility;
    public final View view;

    public VisibilityConsumer(int hiddenVisibility, View view) {
        this.hiddenVisibility = hiddenVisibility;
        this.view = view;
    }

    @Override
    public final void accept(Boolean visible) {
        // Unboxing makes a null Boolean throw; hiddenVisibility is applied unchecked, so it must
        // be a View visibility constant.
        view.setVisibility(visible ? View.VISIBLE : hiddenVisibility);
    }
}
