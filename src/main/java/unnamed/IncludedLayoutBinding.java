/*
 * Data binding of the included toolbar layout that binds no variables; it only holds the toolbar.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/** Binding of the toolbar layout included in activity_ktbase: the screen's toolbar. */
public class IncludedLayoutBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public IncludedLayoutBinding(Object bindingComponent, View root, Toolbar toolbar) {
        // Zero local field ids are passed because no fields are observed.
        super(bindingComponent, root, 0);
        this.toolbar = toolbar;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is bound, so there is never pending work, and the execute, invalidate and
        // field-change hooks do nothing.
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
