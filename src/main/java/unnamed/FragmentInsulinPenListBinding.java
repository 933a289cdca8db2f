/*
 * A plain view binding: it keeps the root LinearLayout and four child views, passed in by the
 * caller. It does no lookup and no binding, and getRoot returns the root typed as LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_insulin_pen_list: the add-pen button, the pen list, its progress bar
 * and the text above it.
 */
public final class FragmentInsulinPenListBinding implements ViewBinding {
    /**
     * The layout's outer view, returned by getRoot.
     */
    public final LinearLayout rootView;
    public final TextView insulinPenListButtonAddPen;
    public final RecyclerView insulinPenListRecyclerView;
    /**
     * The list's progress bar. Showing and hiding it is up to the code holding the binding.
     */
    public final ProgressBar novoInsulinPenSelectionProgressBar;
    public final TextView topText;

    /**
     * The references are stored as given, with no null checks; each field holds exactly what the
     * caller passed.
     */
    public FragmentInsulinPenListBinding(LinearLayout rootView, TextView insulinPenListButtonAddPen,
            RecyclerView insulinPenListRecyclerView, ProgressBar novoInsulinPenSelectionProgressBar, TextView topText) {
        this.rootView = rootView;
        this.insulinPenListButtonAddPen = insulinPenListButtonAddPen;
        this.insulinPenListRecyclerView = insulinPenListRecyclerView;
        this.novoInsulinPenSelectionProgressBar = novoInsulinPenSelectionProgressBar;
        this.topText = topText;
    }

    /**
     * The narrower LinearLayout return type saves callers a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
