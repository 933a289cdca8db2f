/*
 * Abstract data-binding base that holds two included layout bindings and a BannerData view model;
 * subclasses implement bindTo to push a BannerData into their views.
 */
package unnamed;

import android.view.View;

public abstract class ActivityBindingBase extends androidx.databinding.ViewDataBinding {
    public final EmbeddedLayoutBinding binding;
    public BannerData viewModel;
    public final IncludedLayoutBinding listener;

    public ActivityBindingBase(Object obj, View view, IncludedLayoutBinding listener, EmbeddedLayoutBinding binding) {
        // The 1 is the localFieldCount handed to ViewDataBinding.
        super(obj, view, 1);
        this.listener = listener;
        this.binding = binding;
    }

    public abstract void bindTo(BannerData data);

    /** The included toolbar layout. */
    public final IncludedLayoutBinding getToolbarLayout() {
        return listener;
    }
}
