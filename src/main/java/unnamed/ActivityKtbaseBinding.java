/*
 * Defines no variables of its own. bindTo stores the banner data and sets bit 1, invalidateAll
 * sets bit 2, and executeBindings only clears the flags without touching any view. setVariable and
 * onFieldChange always return false, so no variable id or observed field leads to a rebind.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * Binding of activity_ktbase (the host of the settings screens started as KtBaseActivity): the
 * included toolbar and the banner data. Dirty bits: 1 banner data, 2 full rebind.
 */
public class ActivityKtbaseBinding extends ActivityBindingBase {
    public long mDirtyFlags;

    public ActivityKtbaseBinding(View root) {
        // Maps two binding slots from the root view; slot 1 is used as both the root of the
        // include and its toolbar.
        this(root, mapBindings(null, root, 2, null, null));
    }

    private ActivityKtbaseBinding(View root, Object[] bindings) {
        super(null, root, new IncludedLayoutBinding(null, (View) bindings[1], (Toolbar) bindings[1]), null);
        setRootTag(root);
        // Starts with every bit dirty, so executeBindings runs once before the first frame.
        invalidateAll();
    }

    @Override
    public void bindTo(BannerData data) {
        this.viewModel = data;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        requestRebind();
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
            // Assigning 2 also drops a pending bit 1, which changes nothing because
            // executeBindings treats both bits the same way.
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
