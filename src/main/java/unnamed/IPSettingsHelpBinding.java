/*
 * Holds the views of the pen settings help layout so the fragment reaches them without lookups;
 * the constraint layout is the root.
 */
package unnamed;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_ip_settings_help: the pen help list and its progress bar. kind is the
 * layout's number the fragment passes along.
 */
public final class IPSettingsHelpBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView insulinPenSettingsHelpRecyclerView;
    public final ProgressBar novoInsulinPenSettingsHelpProgressBar;
    public final int kind;

    /**
     * The views arrive already inflated and found, and the constructor only stores them.
     */
    public IPSettingsHelpBinding(ConstraintLayout rootView, RecyclerView insulinPenSettingsHelpRecyclerView,
            ProgressBar novoInsulinPenSettingsHelpProgressBar, int kind) {
        this.rootView = rootView;
        this.insulinPenSettingsHelpRecyclerView = insulinPenSettingsHelpRecyclerView;
        this.novoInsulinPenSettingsHelpProgressBar = novoInsulinPenSettingsHelpProgressBar;
        this.kind = kind;
    }

    /**
     * The narrower ConstraintLayout return type is allowed because ViewBinding returns View, so
     * callers get the layout type without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
