/*
 * Reminder-list holder for alarm rows, created from the data-binding inflation of the
 * reminder_list_alarm layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.jaldalin.app.cn.R;

/** A alarm row of the reminder list, inflated through its binding (not attached: the list adds it). */
public final class AlarmViewHolder extends ReminderViewHolder {
    public AlarmViewHolder(ReminderAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        // The cast is needed because DataBindingUtil.inflate is generic. The last argument, null,
        // supplies no DataBindingComponent.
        this(adapter, (ReminderListAlarmBinding) DataBindingUtil.inflate(inflater, R.layout.reminder_list_alarm, parent, false, null));
    }

    private AlarmViewHolder(ReminderAdapter adapter, ReminderListAlarmBinding binding) {
        super(adapter, binding.getRoot());
        // A tap on the row (the swipe layout's surface) opens its editor.
        binding.rowLayout.setOnClickListener(view -> openConfig());
    }
}
