/*
 * Holds the image view of one pen card and nothing else. The view comes from the caller, and every
 * data-binding hook does nothing, reporting no pending work, variables or field changes. There is
 * no setter, so the logo has to be set on penImage directly.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of list_item_insulin_pen_selection (one pen card of the wizard): the pen's logo.
 */
public class ListItemInsulinPenSelectionBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /** Layout marker read by the adapter before inflating. */
    public static final int v = 0;

    public final ImageView penImage;
    public long mDirtyFlags;

    public ListItemInsulinPenSelectionBinding(Object bindingComponent, View root, ImageView penImage) {
        super(bindingComponent, root, 0);
        this.penImage = penImage;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No value is kept, so nothing is ever pending.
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
