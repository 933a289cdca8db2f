/*
 * Holds the views of a stats layout, a container layout and an info text view, together with a
 * chart view model that subclasses take in through setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class FragmentStatsBinding extends androidx.databinding.ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final LinearLayout containerLayout;
    public final TextView infoText;
    public ChartViewModel viewModel;

    public FragmentStatsBinding(Object obj, View view, LinearLayout linearLayout, TextView textView) {
        super(obj, view, 0);
        this.containerLayout = linearLayout;
        this.infoText = textView;
    }

    /**
     * Subclasses decide how the given model is stored and bound to the views.
     */
    public abstract void setViewModel(ChartViewModel chartViewModel);
}
