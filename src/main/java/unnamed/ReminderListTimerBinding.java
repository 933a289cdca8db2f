/*
 * Follows the reminder rows' dirty-bit cycle: setVariable stores the item or holder, sets bit 1 or
 * 2 and requests a rebind. executeBindings then clears the bits and redraws the row. Text and
 * button visibility come only from a TimerEntity item, while the click listener follows the holder
 * even when the item is something else.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaldalin.app.cn.R;
import com.torvodor.app.database.TimerEntity;
import com.torvodor.app.types.TimerType;

import java.util.Locale;

import org.joda.time.format.PeriodFormat;

/**
 * Binding of reminder_list_timer, a timer row of the reminder list: the timer's name (the
 * automatic timer's is "Check glucose", as in the list's countdown) and its duration, over the
 * delete button that a swipe reveals. Variable 21 is the row's item, variable 7 the row's holder,
 * whose delete the button calls; the automatic timer, which is never deleted, has no button.
 */
public class ReminderListTimerBinding extends ViewDataBinding {
    public final Button deleteButton;
    public final LinearLayout rowLayout;
    public final TextView nameText;
    public final TextView durationText;
    public Object item;
    public Object holder;
    public long mDirtyFlags;

    public ReminderListTimerBinding(View root) {
        super(null, root, 0);
        this.deleteButton = root.findViewWithTag("binding_1");
        this.rowLayout = root.findViewWithTag("binding_2");
        this.nameText = root.findViewWithTag("binding_3");
        this.durationText = root.findViewWithTag("binding_4");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing before reading lets a change made during binding schedule another pass.
            mDirtyFlags = 0;
        }
        if (item instanceof TimerEntity) {
            TimerEntity timer = (TimerEntity) item;
            // The automatic type decides both the fixed name and the hidden delete button.
            boolean automatic = timer.type == TimerType.AUTOMATIC;
            nameText.setText(automatic ? getRoot().getContext().getString(R.string.checkGlucose) : timer.getLabel());
            // A null duration clears the text; otherwise it is printed as a Joda period in words,
            // using the device's default locale.
            durationText.setText(timer.duration == null ? null : PeriodFormat.wordBased(Locale.getDefault()).print(timer.duration.toPeriod()));
            deleteButton.setVisibility(automatic ? View.GONE : View.VISIBLE);
        }
        ReminderViewHolder row = (ReminderViewHolder) holder;
        // A null holder removes the listener; the automatic timer's button still gets one, but it
        // cannot be tapped while gone.
        deleteButton.setOnClickListener(row == null ? null : view -> row.delete());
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
            return false;
        }
        synchronized (this) {
            // Item changes set bit 1 and holder changes set bit 2.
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
