/*
 * A plain view binding for the pen's about page. It keeps the root ConstraintLayout, the
 * forget-pen button, the details list and its progress bar as passed in, and getRoot returns the
 * root typed as ConstraintLayout.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_insulin_pen_settings_about: the forget-pen button, the details list
 * and its progress bar.
 */
public final class FragmentInsulinPenSettingsAboutBinding implements ViewBinding {
    /**
     * The layout's outer view, returned by getRoot.
     */
    public final ConstraintLayout rootView;
    public final TextView insulinPenSettingsAboutButtonForgetPen;
    public final RecyclerView insulinPenSettingsAboutRecyclerView;
    /**
     * The details list's progress bar; this class never changes its visibility.
     */
    public final ProgressBar novoInsulinPenSettingsAboutProgressBar;

    /**
     * Stored as given, with no null checks.
     */
    public FragmentInsulinPenSettingsAboutBinding(ConstraintLayout rootView, TextView insulinPenSettingsAboutButtonForgetPen,
            RecyclerView insulinPenSettingsAboutRecyclerView, ProgressBar novoInsulinPenSettingsAboutProgressBar) {
        this.rootView = rootView;
        this.insulinPenSettingsAboutButtonForgetPen = insulinPenSettingsAboutButtonForgetPen;
        this.insulinPenSettingsAboutRecyclerView = insulinPenSettingsAboutRecyclerView;
        this.novoInsulinPenSettingsAboutProgressBar = novoInsulinPenSettingsAboutProgressBar;
    }

    /**
     * The narrower return type saves callers a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
