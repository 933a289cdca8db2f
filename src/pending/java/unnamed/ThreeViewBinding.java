/*
 * Data-binding base for a layout with three TextViews and a ScreenModel; subclasses implement
 * setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public abstract class ThreeViewBinding extends androidx.databinding.ViewDataBinding {
    public static final int NO_ID = 0;
    public final TextView first;
    public ScreenModel viewModel;
    public final TextView second;
    public final TextView third;

    public ThreeViewBinding(Object obj, View view, TextView textView, TextView textView2, TextView textView3) {
        // The 0 tells ViewDataBinding that this binding observes no local fields.
        super(obj, view, 0);
        this.first = textView;
        this.second = textView2;
        this.third = textView3;
    }

    public abstract void setViewModel(ScreenModel screenModel);
}
