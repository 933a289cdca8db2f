/*
 * Builds a reminder-list row from the reminder_list_timer layout and wires a tap on it to the
 * inherited openConfig. The public constructor inflates the binding and passes it to the private
 * one, which hands its root to ReminderViewHolder before attaching the listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.jaldalin.app.cn.R;

/** A timer row of the reminder list, inflated through its binding (not attached: the list adds it). */
public final class TimerViewHolder extends ReminderViewHolder {
    public TimerViewHolder(ReminderAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        this(adapter, (ReminderListTimerBinding) DataBindingUtil.inflate(inflater, R.layout.reminder_list_timer, parent, false, null));
    }

    private TimerViewHolder(ReminderAdapter adapter, ReminderListTimerBinding binding) {
        super(adapter, binding.getRoot());
        // A tap on the row (the swipe layout's surface) opens its editor.
        binding.rowLayout.setOnClickListener(view -> openConfig());
    }
}
