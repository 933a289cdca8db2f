/*
 * Reads the timer from the fragment arguments and fills the label, switch and hour and minute
 * pickers from it. On save it writes the edits back into that same object, hands it to
 * ReminderService and closes the activity. Delete hands it to ReminderService for removal and
 * closes the activity as well.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.NumberPicker
import androidx.fragment.app.Fragment
import com.jaldalin.app.cn.R
import com.torvodor.app.database.TimerEntity
import com.torvodor.app.types.TimerType
import com.torvodor.app.ui.reminders.ReminderService
import org.joda.time.Duration

/**
 * Editor of one countdown timer (argument "timer"): label, on/off and duration. Saving clears the expiry so the service works it out again from the start
 * time and the new duration.
 */
class TimerConfigFragment : Fragment() {

    lateinit var timer: TimerEntity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_timer_config, container, false)
        // The argument must be present: a missing "timer" fails here with a NullPointerException.
        timer = requireArguments().getParcelable("timer")!!
        val label = view.findViewById<EditText>(R.id.reminderLabel)
        val enabled = view.findViewById<CompoundButton>(R.id.reminderEnabled)
        val hours = view.findViewById<NumberPicker>(R.id.timerHours)
        val minutes = view.findViewById<NumberPicker>(R.id.timerMinutes)
        // Hours 0 to 23 and minutes 0 to 59 cover durations up to 23 h 59 min.
        hours.minValue = 0
        hours.maxValue = 23
        minutes.minValue = 0
        minutes.maxValue = 59

        label.setText(timer.label)
        enabled.isChecked = timer.enabled
        // The duration is split into whole hours and remaining minutes, so 90 minutes shows as 1 h
        // 30 min; seconds below a whole minute are dropped.
        val total = timer.duration.standardMinutes
        hours.value = (total / 60).toInt()
        minutes.value = (total % 60).toInt()

        view.findViewById<Button>(R.id.reminderSave).setOnClickListener {
            timer.label = label.text.toString()
            timer.enabled = enabled.isChecked
            // hours.value * 60L makes the sum a long before it becomes a Duration: 1 h 30 min
            // gives 90 minutes.
            timer.duration = Duration.standardMinutes(hours.value * 60L + minutes.value)
            timer.expireDateTime = null
            ReminderService().handleSetTimer(requireContext().applicationContext, timer)
            requireActivity().finish()
        }
        // The automatic timer is never deleted (ReminderService.handleDeleteReminder).
        val delete = view.findViewById<Button>(R.id.reminderDelete)
        // GONE rather than INVISIBLE, so the button takes no space for the automatic timer.
        delete.visibility = if (timer.type == TimerType.AUTOMATIC) View.GONE else View.VISIBLE
        delete.setOnClickListener {
            ReminderService().handleDeleteReminder(requireContext().applicationContext, timer)
            requireActivity().finish()
        }
        return view
    }
}
