/*
 * Holds the colour step's two next buttons and its colour list, which the caller passes in. The
 * binding has no variables and never schedules a bind, so the caller does all setup. That includes
 * choosing between the blue and the grey button, which nothing here switches.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_insulin_pen_color_selection (the wizard's colour step): the next buttons,
 * blue once a colour is chosen and grey before, and the colour list.
 */
public class FragmentInsulinPenColorSelectionBinding extends ViewDataBinding {
    /**
     * Created empty, so no view ids are mapped here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final Button insulinPenColorSelectionButtonNextBlue;
    public final Button insulinPenColorSelectionButtonNextGrey;
    public final RecyclerView insulinPenColorSelectionRecyclerView;
    /**
     * Nothing in this class sets or reads the flag; it stays 0.
     */
    public long mDirtyFlags;

    public FragmentInsulinPenColorSelectionBinding(Object bindingComponent, View root, Button insulinPenColorSelectionButtonNextBlue,
            Button insulinPenColorSelectionButtonNextGrey, RecyclerView insulinPenColorSelectionRecyclerView) {
        // The 0 means no observed local fields.
        super(bindingComponent, root, 0);
        this.insulinPenColorSelectionButtonNextBlue = insulinPenColorSelectionButtonNextBlue;
        this.insulinPenColorSelectionButtonNextGrey = insulinPenColorSelectionButtonNextGrey;
        this.insulinPenColorSelectionRecyclerView = insulinPenColorSelectionRecyclerView;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings finds no work.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
