/*
 * Keeps the scan-result view model in a plain field with a getter and setter. No views are bound,
 * and storing the model schedules no bind.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_insulin_pen_scan_result (the wizard's scan-result step), holding its view model.
 */
public class FragmentInsulinPenScanResultBinding extends ViewDataBinding {
    /**
     * Null until setViewModel is called; only that setter changes it.
     */
    private IPScanResultViewModel viewModel;

    public FragmentInsulinPenScanResultBinding(View root) {
        super(null, root, 0);
    }

    public IPScanResultViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(IPScanResultViewModel viewModel) {
        // Only stores the model: nothing is invalidated, and no view reads it here.
        this.viewModel = viewModel;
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
        // Rejects every id, so setViewModel is the only way to set the model.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
