/*
 * Holds the name view of one insulin card. It keeps no values and its data-binding hooks do
 * nothing, so its user has to write the name straight into insulinNameText.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of list_item_insulin_selection (one insulin card): the insulin's name.
 */
public class ListItemInsulinSelectionBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /** Layout marker read by the adapters before inflating. */
    public static final int bindingId = 0;
    public static final int v = bindingId;

    public final TextView insulinNameText;
    public long mDirtyFlags;

    public ListItemInsulinSelectionBinding(Object bindingComponent, View root, TextView insulinNameText) {
        super(bindingComponent, root, 0);
        // Stored as passed in. Unlike the colour card binding, the constructor does no tag lookup.
        this.insulinNameText = insulinNameText;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No values are kept, so nothing is ever pending.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
