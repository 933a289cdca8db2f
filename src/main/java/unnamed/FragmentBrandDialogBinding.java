/*
 * Binds nothing. It only attaches itself to the root, and every binding method is a no-op that
 * reports no work and rejects all variables.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_abbott_dialog, which binds no views.
 */
public class FragmentBrandDialogBinding extends ViewDataBinding {

    public FragmentBrandDialogBinding(View root) {
        super(null, root, 0);
        // Stores this binding in the root view's tag, so it can be found again from that view.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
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
