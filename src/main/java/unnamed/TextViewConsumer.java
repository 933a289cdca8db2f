/*
 * Casts each item to CharSequence and sets it as the view's text; kind only tells which view it
 * serves, and accept does not read it.
 */
package unnamed;

import android.widget.TextView;

import io.reactivex.rxjava3.functions.Consumer;

/** Shows each emitted text in its view (kind 0: the serving size label, 1: the note's carb unit). */
public final class TextViewConsumer implements Consumer {
    public final TextView textView;
    public final int kind;

    public TextViewConsumer(TextView textView, int kind) {
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public void accept(Object text) {
        textView.setText((CharSequence) text);
    }
}
