/*
 * Data-binding class for a row with one text view, which tracks pending rebinds in a single dirty
 * flag. invalidateAll sets the flag to 1 and requests a rebind, executeBindings resets it to 0
 * without touching the view, and hasPendingBindings reports whether it is non-zero; each access
 * holds the binding's own lock.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of timezone_change_item (a time-zone change row): the root is the row's text.
 */
public class TimezoneChangeItemBinding extends ViewDataBinding {
    public final TextView timezoneText;
    public long mDirtyFlags;

    public TimezoneChangeItemBinding(Object bindingComponent, View root, TextView timezoneText) {
        super(bindingComponent, root, 0);
        this.timezoneText = timezoneText;
    }

    @Override
    protected void executeBindings() {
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
