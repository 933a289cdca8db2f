/*
 * Holds the help text view it is given and binds nothing else. Every binding method is a no-op, so
 * the fragment sets the text itself.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_insulin_pen_scan_help (the pen's how-to-scan page): the help text.
 */
public class FragmentInsulinPenScanHelpBinding extends ViewDataBinding {
    public long mDirtyFlags;
    /**
     * Created empty, so no view ids are mapped here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final TextView helpText;

    public FragmentInsulinPenScanHelpBinding(Object bindingComponent, View root, TextView helpText) {
        // The 0 means no observed local fields.
        super(bindingComponent, root, 0);
        this.helpText = helpText;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, and invalidateAll schedules nothing, so no bind pass ever runs.
        return false;
    }

    @Override
    public void invalidateAll() {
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
