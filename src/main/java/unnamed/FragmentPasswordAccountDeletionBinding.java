/*
 * Binds no views or variables, only a dirty flag: invalidateAll sets it and requests a pass, and
 * executeBindings clears it. hasPendingBindings reports whether a pass is still due.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_password_account_deletion, which binds no views beyond its root.
 */
public class FragmentPasswordAccountDeletionBinding extends ViewDataBinding {
    public long mDirtyFlags;

    public FragmentPasswordAccountDeletionBinding(Object bindingComponent, int localFieldCount, View root) {
        // The caller passes the observed-field count through, rather than the fixed 0 the other
        // bindings use.
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind; no view is touched.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Starts false, because the constructor never invalidates, and turns true only between
            // an invalidateAll and the next bind.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 1 and asks for a pass, which only clears it again.
            mDirtyFlags = 1;
        }
        requestRebind();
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
