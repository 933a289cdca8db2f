/*
 * A binding with no variables or bound expressions: its dirty flags only track invalidation, and
 * the holder fills in the row's texts itself.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of row_event_log (one event-log row); its two texts are set by its holder.
 */
public class RowEventLogBinding extends ViewDataBinding {
    public static final android.util.SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags;

    public RowEventLogBinding(Object bindingComponent, int localFieldCount, View root) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    protected void executeBindings() {
        // This only resets the flag; nothing is bound, so a rebind changes no view.
        synchronized (this) {
            mDirtyFlags = 0;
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
            // Setting the flag makes hasPendingBindings true until the next executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // There is no variable, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
