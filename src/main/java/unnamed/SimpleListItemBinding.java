/*
 * Binds one options row to a SettingsItem. setItem marks the item dirty and asks for a rebind, and
 * executeBindings later takes and clears the dirty bits under the lock and writes the views.
 * invalidateAll runs at construction to force a full first pass.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding of simple_list_item (one row of an options list): the item's name and value, set
 * through setItem; a click on the row runs the item's click action, a long click its long-click
 * listener. Dirty bits: 1 item, 2 full rebind.
 */
public class SimpleListItemBinding extends ListItemBinding {
    public long mDirtyFlags;

    public SimpleListItemBinding(View root) {
        // mapBindings collects 4 view slots under root; slot 0 is not passed on to the base class.
        this(root, mapBindings(null, root, 4, null, null));
    }

    private SimpleListItemBinding(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        titleView.setTag(null);
        subtitleView.setTag(null);
        setRootTag(root);
        // Sets bit 2, so the first executeBindings writes every view even before setItem has run.
        invalidateAll();
    }

    @Override
    public void setItem(SettingsItem item) {
        // item is assigned before the locked flag write, so executeBindings, which reads the flags
        // under the same lock first, sees this item.
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reading and clearing the bits in one locked step means a setItem that arrives during
            // the view writes sets fresh bits and gets its own pass.
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsItem item = this.item;
        // Mask 3 covers bit 1 (item) and bit 2 (full rebind). Either bit rewrites every view,
        // because there is only one variable.
        if ((dirty & 3) != 0) {
            TextViewBindingAdapter.setText(titleView, item != null ? item.getDisplayName() : null);
            TextViewBindingAdapter.setText(subtitleView, item != null ? item.getDisplayValue() : null);
            // With no item, both texts are cleared to null and the subtitle and icon stay visible.
            subtitleView.setVisibility(item != null ? item.getValueVisibility() : View.VISIBLE);
            icon.setVisibility(item != null ? item.getArrowVisibility() : View.VISIBLE);
            // The lambda calls getClickAction again on each click instead of keeping the action
            // read at bind time.
            getRoot().setOnClickListener(item == null || item.getClickAction() == null ? null : view -> item.getClickAction().invoke(view));
            getRoot().setOnLongClickListener(item != null ? item.longClickListener : null);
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
            // This replaces the bits rather than ORing them in, dropping bit 1; bit 2 alone still
            // passes the mask-3 test.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable is bindable by id; the item arrives only through setItem.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change inside the item shows only after setItem
        // or invalidateAll runs again.
        return false;
    }
}
