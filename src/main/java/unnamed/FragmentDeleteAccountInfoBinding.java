/*
 * One button bound to DeleteAccountInfoViewModel.goOn. setVariable with id 31 stores the model and
 * calls invalidateAll. executeBindings then clears the flags and sets the click listener from
 * whatever model is current.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_delete_account_info: the page's button, which goes on to the delete page
 * through the view model (variable 31).
 */
public class FragmentDeleteAccountInfoBinding extends ViewDataBinding {
    public final Button nextButton;
    public DeleteAccountInfoViewModel viewModel;
    public long mDirtyFlags;

    public FragmentDeleteAccountInfoBinding(View root) {
        super(null, root, 0);
        this.nextButton = root.findViewWithTag("binding_1");
        // The lookup tag is cleared once the view has been found, so the tag does not stay on the
        // button.
        nextButton.setTag(null);
        setRootTag(root);
        // Schedules the first bind, which with no model sets no listener.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        DeleteAccountInfoViewModel model = viewModel;
        // The method reference captures the model present at bind time. A null model removes the
        // listener, so the button does nothing until a model is bound.
        nextButton.setOnClickListener(model == null ? null : model::goOn);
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
        // 31 is the only id accepted; any other id leaves the model alone and returns false.
        if (variableId != 31) {
            return false;
        }
        // Null is accepted and clears the listener at the next bind. A value of another type
        // throws ClassCastException.
        viewModel = (DeleteAccountInfoViewModel) value;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
