/*
 * Holds one text and shows it in the inherited text view through data binding's deferred rebind.
 * setText and invalidateAll each set a dirty bit under the object lock and request a rebind.
 * executeBindings later takes and clears the bits and writes the text once.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding of list_item_insulin_brand_selection (one insulin brand row): the brand's name, set
 * through setText. Dirty bits: 1 text, 2 full rebind.
 */
public class ListItemInsulinBrandSelectionBinding extends TextBindingBase {
    /** No views with ids beyond the tagged ones. */
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags;

    public ListItemInsulinBrandSelectionBinding(Object bindingComponent, View root, TextView brandNameText) {
        super(bindingComponent, root, brandNameText);
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Bits are read and cleared under the same lock the setters use, so a setText that races
        // with a rebind stays set for the next pass.
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 3 covers both bits. After invalidateAll dirty is 2, after setText it is 1, and
        // either one writes the text.
        if ((dirty & 3) != 0) {
            TextViewBindingAdapter.setText(textView, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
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
