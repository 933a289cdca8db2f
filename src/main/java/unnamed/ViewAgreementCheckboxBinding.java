/*
 * Hand-written data binding for the checkbox row. The constructor finds the checkbox by its tag,
 * and setVariable stores the view model. No expression is ever evaluated, so nothing is pushed to
 * the views and no field is observed.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of view_agreement_checkbox (the agreement page's checkbox row, included in its sheet):
 * the checkbox and the page's view model.
 */
public class ViewAgreementCheckboxBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public AgreementDialogViewModel viewModel;

    public ViewAgreementCheckboxBinding(View root) {
        // No binding component and zero observed local fields.
        super(null, root, 0);
        // findViewWithTag returns null when no view carries the tag, so checkBox may be null.
        this.checkBox = root.findViewWithTag("binding_1");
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

    /** 31 is the viewModel variable id. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (variableId != 31) {
            return false;
        }
        this.viewModel = (AgreementDialogViewModel) value;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
