/*
 * A plain view binding: the root ConstraintLayout, the settings list and its progress bar as
 * passed in. getRoot returns the root typed as ConstraintLayout.
 */
package unnamed;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_insulin_pen_settings: the settings list and its progress bar.
 */
public final class FragmentInsulinPenSettingsBinding implements ViewBinding {
    /**
     * The layout's outer view, returned by getRoot.
     */
    public final ConstraintLayout rootView;
    public final RecyclerView insulinPenSettingsRecyclerView;
    public final ProgressBar novoInsulinPenSettingsProgressBar;

    /**
     * Stored as given; nothing is looked up or checked.
     */
    public FragmentInsulinPenSettingsBinding(ConstraintLayout rootView, RecyclerView insulinPenSettingsRecyclerView,
            ProgressBar novoInsulinPenSettingsProgressBar) {
        this.rootView = rootView;
        this.insulinPenSettingsRecyclerView = insulinPenSettingsRecyclerView;
        this.novoInsulinPenSettingsProgressBar = novoInsulinPenSettingsProgressBar;
    }

    /**
     * The narrower return type saves callers a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
