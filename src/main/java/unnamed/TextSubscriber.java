/*
 * Casts each item to CharSequence and sets it as the view's text; an item of another type throws
 * ClassCastException. accept does not read kind.
 */
package unnamed;

import android.widget.TextView;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shows each emitted text in a TextView.
 */
public final class TextSubscriber implements Consumer<Object> {
    public final TextView textView;
    public final int kind;

    public TextSubscriber(TextView textView, int kind) {
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public void accept(Object text) {
        textView.setText((CharSequence) text);
    }
}
