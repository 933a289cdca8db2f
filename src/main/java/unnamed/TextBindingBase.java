/*
 * Base for data-binding classes that expose one TextView and a text string; each subclass supplies
 * its own setText.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public abstract class TextBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int defaultFlags =
            0;

    public final TextView textView;
    public String text;

    public TextBindingBase(Object obj, View view, TextView textView) {
        super(obj, view, 0);
        this.textView = textView;
    }

    public abstract void setText(String text);
}
