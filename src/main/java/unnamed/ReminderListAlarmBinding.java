package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of reminder_list_alarm, an alarm row of the reminder list. Variable 21 is the row's item,
 * variable 7 the row's holder; the layout has no views that show them yet, so binding keeps them
 * for the row's handlers.
 */
public class ReminderListAlarmBinding extends ViewDataBinding {
    public Object item;
    public Object holder;

    public ReminderListAlarmBinding(View root) {
        super(null, root, 0);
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
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 21) {
            item = value;
            return true;
        }
        if (variableId == 7) {
            holder = value;
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
