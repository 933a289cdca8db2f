/*
 * Uses the same dirty-bit cycle as the other reminder rows: setVariable records the item or holder
 * and requests a rebind. executeBindings then clears the bits and sets the title from the item.
 * The holder is stored and marks bit 2 but is never read.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaldalin.app.cn.R;

/**
 * Binding of reminder_list_header, a section header row of the reminder list: the section's title
 * (timers or alarms). Variable 21 is the row's item, the section; variable 7 the row's holder,
 * which a header does not use.
 */
public class ReminderListHeaderBinding extends ViewDataBinding {
    /** The layout id the data-binding mapper knows this binding under (reminder_list_header is 38). */
    public static final int layoutMarker = 38;

    public final TextView titleText;
    public Object item;
    public Object holder;
    public long mDirtyFlags;

    public ReminderListHeaderBinding(View root) {
        super(null, root, 0);
        this.titleText = root.findViewWithTag("binding_1");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        if (item instanceof ReminderSection) {
            // Only TIMERS gets the timers title, and every other section shows the alarms title.
            // An item that is not a section leaves the text unchanged.
            titleText.setText(item == ReminderSection.TIMERS ? R.string.timers : R.string.alarms);
        }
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
            // 3 marks both variables dirty, so the constructor's call forces a first bind.
            mDirtyFlags = 3;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 21) {
            item = value;
        } else if (variableId == 7) {
            holder = value;
        } else {
            // Ids other than 21 and 7 are refused without marking anything dirty.
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= variableId == 21 ? 1 : 2;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
