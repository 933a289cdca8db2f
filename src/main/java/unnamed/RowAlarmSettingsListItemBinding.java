/*
 * Data-binding class for an alarm settings row. setItem marks the binding dirty and asks for a
 * rebind, and executeBindings later copies the item's texts into the three views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of row_alarm_settings_list_item (one row of the alarm settings list): the alarm's name,
 * its on/off status and its threshold (or tone) line.
 */
public class RowAlarmSettingsListItemBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public static final SparseIntArray sViewsWithIds = null;
    public final TextView summaryText;
    public final TextView titleText;
    public final TextView valueText;
    public AlarmMenuItem item;
    /**
     * Bit 1 means the item changed; the flags are only read and written inside synchronized
     * blocks.
     */
    public long mDirtyFlags;

    public RowAlarmSettingsListItemBinding(Object bindingComponent, View root, TextView summaryText, TextView titleText, TextView valueText) {
        super(bindingComponent, root, 0);
        this.summaryText = summaryText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public void setItem(AlarmMenuItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before binding, so a setItem that arrives during this pass
            // marks the binding dirty again.
            mDirtyFlags = 0;
        }
        if (item == null) {
            return;
        }
        titleText.setText(item.title);
        valueText.setText(item.status);
        // thresholdText wins over stateLabel; when both are null the line is hidden rather than
        // left blank.
        String summary = item.thresholdText != null ? item.thresholdText : item.stateLabel;
        summaryText.setText(summary);
        summaryText.setVisibility(summary == null ? View.GONE : View.VISIBLE);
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
        // Any AlarmMenuItem is accepted whatever variableId is; null or any other type returns
        // false and leaves item unchanged.
        if (!(value instanceof AlarmMenuItem)) {
            return false;
        }
        setItem((AlarmMenuItem) value);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }
}
