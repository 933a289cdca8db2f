/*
 * Connects a settings row layout to a SettingsItem. setItem marks the row dirty and asks for a
 * rebind, and executeBindings later copies the item's text, visibility and click action into the
 * views. One dirty bit covers the single item variable.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of settings_list_item (one row of a settings list): the row's name, its value and the
 * arrow; a click on the row runs the item's click action.
 */
public class SettingsItemBinding extends ViewDataBinding {
    public static final int bindingId = 0;
    public static final int DEFAULT_ID = 0;
    public final TextView titleText;
    public final TextView valueText;
    public final ImageView arrow;
    public SettingsItem item;
    public long mDirtyFlags;

    public SettingsItemBinding(View root) {
        // Zero observed fields: the item has no observable properties, so onFieldChange has
        // nothing to handle.
        super(null, root, 0);
        this.titleText = root.findViewWithTag("binding_1");
        this.valueText = root.findViewWithTag("binding_2");
        this.arrow = root.findViewWithTag("binding_3");
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(SettingsItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the item is read, so a setItem that arrives during
            // binding marks the row dirty again.
            mDirtyFlags = 0;
        }
        SettingsItem row = item;
        if (row == null) {
            // A null item leaves the views as they were last bound.
            return;
        }
        titleText.setText(row.getDisplayName());
        valueText.setText(row.getDisplayValue());
        valueText.setVisibility(row.getValueVisibility());
        arrow.setVisibility(row.getArrowVisibility());
        // When there is no click action, a null listener is set, which drops any listener left
        // from a reused row.
        getRoot().setOnClickListener(row.getClickAction() == null ? null : view -> row.getClickAction().invoke(view));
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
        // Any SettingsItem is accepted, whatever the variable id; other values are refused with
        // false.
        if (!(value instanceof SettingsItem)) {
            return false;
        }
        setItem((SettingsItem) value);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
