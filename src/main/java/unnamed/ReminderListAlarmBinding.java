/*
 * setVariable stores the item or the holder, marks its dirty bit and asks for a rebind.
 * executeBindings then clears the bits and redraws the whole row from both values. The row's text
 * comes only from an AlarmEntity item, while the delete click always follows the current holder.
 */
package unnamed;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torvodor.app.database.AlarmEntity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Binding of reminder_list_alarm, an alarm row of the reminder list: the alarm's name, its time of
 * day and the weekdays it repeats on (no line when it goes off once), over the delete button that
 * a swipe reveals. Variable 21 is the row's item, variable 7 the row's holder, whose delete the
 * button calls.
 */
public class ReminderListAlarmBinding extends ViewDataBinding {
    public final Button deleteButton;
    public final LinearLayout rowLayout;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView repeatText;
    public Object item;
    public Object holder;
    /**
     * Bit 1 marks the item as changed and bit 2 the holder, so 3 means both; hasPendingBindings
     * reports any set bit.
     */
    public long mDirtyFlags;

    public ReminderListAlarmBinding(View root) {
        super(null, root, 0);
        // Views are found by their binding_N tags, so the layout must carry these exact tags.
        this.deleteButton = root.findViewWithTag("binding_1");
        this.rowLayout = root.findViewWithTag("binding_2");
        this.nameText = root.findViewWithTag("binding_3");
        this.timeText = root.findViewWithTag("binding_4");
        this.repeatText = root.findViewWithTag("binding_5");
        setRootTag(root);
        // Marks everything dirty so that the first pass binds both variables.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bits are cleared before the values are read, so a setVariable during binding
            // marks the row dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        if (item instanceof AlarmEntity) {
            AlarmEntity alarm = (AlarmEntity) item;
            nameText.setText(alarm.getLabel());
            timeText.setText(DateLabels.format(getRoot().getContext(), alarm.alarmTime, DateUtils.FORMAT_SHOW_TIME));
            // Monday first, as Joda numbers the days 1..7.
            boolean[] repeats = {alarm.repeatMonday, alarm.repeatTuesday, alarm.repeatWednesday, alarm.repeatThursday,
                    alarm.repeatFriday, alarm.repeatSaturday, alarm.repeatSunday};
            List<String> days = new ArrayList<>();
            // Day i is Monday plus i days. For example, with only repeatWednesday set, i is 2 and
            // the line shows Wednesday's short name in the default locale, such as Wed.
            LocalDate monday = LocalDate.now().withDayOfWeek(1);
            for (int i = 0; i < repeats.length; i++) {
                if (repeats[i]) {
                    days.add(monday.plusDays(i).dayOfWeek().getAsShortText());
                }
            }
            repeatText.setText(String.join(", ", days));
            // An alarm with no repeat days hides the line instead of showing empty text.
            repeatText.setVisibility(days.isEmpty() ? View.GONE : View.VISIBLE);
        }
        ReminderViewHolder row = (ReminderViewHolder) holder;
        // A null holder clears the listener rather than keeping the previous holder's.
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
            // Unknown ids return false and change no state.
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
