/*
 * A data binding that only holds the options RecyclerView it is given. It binds no variables and
 * never schedules a rebind, so the fragment fills the list itself.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_account_options: the list of account options.
 */
public class FragmentAccountOptionsBinding extends ViewDataBinding {
    public long mDirtyFlags;
    /**
     * Created empty, so this class maps no view ids here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final RecyclerView recyclerView;

    public FragmentAccountOptionsBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        // The 0 is ViewDataBinding's count of observed local fields; nothing is observed.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so the binding never reports work for executePendingBindings to do.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable id is accepted, whatever the value.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
