package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.jaldalin.app.cn.R;

/** A timer row of the reminder list, inflated through its binding (not attached: the list adds it). */
public final class TimerViewHolder extends ReminderViewHolder {
    public TimerViewHolder(ReminderAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        super(adapter, ((ReminderListTimerBinding) DataBindingUtil.inflate(inflater, R.layout.reminder_list_timer, parent, false, null)).getRoot());
        // A tap on the row opens its editor.
        itemView.setOnClickListener(view -> openConfig());
    }
}
