/*
 * A data binding with no variables and no observed fields. It binds nothing itself, never reports
 * pending work, and refuses every variable by returning false.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the banner layout included in activity_ktbase; the activity binding fills it in bindTo. */
public class EmbeddedLayoutBinding extends ViewDataBinding {
    public EmbeddedLayoutBinding(Object bindingComponent, View root) {
        // Zero tells the base class that this binding observes no local fields.
        super(bindingComponent, root, 0);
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
        // False reports that this binding has no variable with that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
