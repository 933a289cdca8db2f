/*
 * AutoSizeHelper that forwards both callbacks to static methods on AppCompatTextView, passing the
 * wrapped text view and the same int: value changes go to e, and selections go to c.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

public final class AutoSizeTextViewHelper extends AutoSizeHelper {
    public final AppCompatTextView textView;

    public AutoSizeTextViewHelper(AppCompatTextView appCompatTextView) {
        super(appCompatTextView);
        this.textView = appCompatTextView;
    }

    @Override // unnamed.AutoSizeHelper
    public final void onValueChanged(int i) {
        AppCompatTextView.e(this.textView, i);
    }

    @Override // unnamed.AutoSizeHelper
    public final void onValueSelected(int i) {
        AppCompatTextView.c(this.textView, i);
    }
}
