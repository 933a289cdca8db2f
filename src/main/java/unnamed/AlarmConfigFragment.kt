/*
 * Edits a reminder entity that arrives as the "alarm" parcelable argument. onCreateView fills the
 * views from the entity once. The save handler reads the views back into the same entity in the
 * same Monday-first order and hands the entity to ReminderService. Both save and delete then close
 * the hosting activity, so the editor never stays open after an action.
 */
package unnamed

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import com.jaldalin.app.cn.R
import com.torvodor.app.database.AlarmEntity
import com.torvodor.app.ui.reminders.ReminderService
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * Editor of one time-of-day reminder (argument "alarm"): label, time and the weekdays it repeats
 * on. Save stores it enabled and schedules it; delete removes it.
 */
class AlarmConfigFragment : Fragment() {

    /**
     * Assigned in onCreateView before any click listener can run. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var alarm: AlarmEntity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_alarm_config, container, false)
        // A missing argument fails here with a NullPointerException, so callers must always pass
        // the entity.
        alarm = requireArguments().getParcelable("alarm")!!
        val label = view.findViewById<EditText>(R.id.reminderLabel)
        val timePicker = view.findViewById<TimePicker>(R.id.reminderTime)
        // Monday first, as Joda numbers the days 1..7.
        val days = listOf(R.id.repeatMonday, R.id.repeatTuesday, R.id.repeatWednesday, R.id.repeatThursday,
            R.id.repeatFriday, R.id.repeatSaturday, R.id.repeatSunday).map { view.findViewById<CheckBox>(it) }
        // withDayOfWeek(1) is this week's Monday, and adding the box index gives that box's
        // weekday. For example, index 2 is Wednesday, labelled with Joda's short name in the
        // default locale.
        val monday = LocalDate.now().withDayOfWeek(1)
        days.forEachIndexed { i, box -> box.text = monday.plusDays(i).dayOfWeek().asShortText }

        label.setText(alarm.label)
        // Follows the device's 12- or 24-hour setting. The picker's hour is 0 to 23 either way,
        // matching hourOfDay.
        timePicker.setIs24HourView(DateFormat.is24HourFormat(requireContext()))
        timePicker.hour = alarm.alarmTime.hourOfDay
        timePicker.minute = alarm.alarmTime.minuteOfHour
        // These indices must match the list above, from 0 for Monday to 6 for Sunday. The save
        // handler below relies on the same order.
        days[0].isChecked = alarm.repeatMonday
        days[1].isChecked = alarm.repeatTuesday
        days[2].isChecked = alarm.repeatWednesday
        days[3].isChecked = alarm.repeatThursday
        days[4].isChecked = alarm.repeatFriday
        days[5].isChecked = alarm.repeatSaturday
        days[6].isChecked = alarm.repeatSunday

        view.findViewById<Button>(R.id.reminderSave).setOnClickListener {
            alarm.label = label.text.toString()
            // The new LocalTime has zero seconds and milliseconds, so any seconds in the old time
            // are dropped.
            alarm.alarmTime = LocalTime(timePicker.hour, timePicker.minute)
            alarm.repeatMonday = days[0].isChecked
            alarm.repeatTuesday = days[1].isChecked
            alarm.repeatWednesday = days[2].isChecked
            alarm.repeatThursday = days[3].isChecked
            alarm.repeatFriday = days[4].isChecked
            alarm.repeatSaturday = days[5].isChecked
            alarm.repeatSunday = days[6].isChecked
            // Saving always enables the reminder, even one that was disabled before editing.
            alarm.enabled = true
            // A new ReminderService is made for each click and given the application context
            // rather than the activity, which is finished right after.
            ReminderService().handleSetAlarm(requireContext().applicationContext, alarm)
            requireActivity().finish()
        }
        view.findViewById<Button>(R.id.reminderDelete).setOnClickListener {
            // Deletion needs only the entity as it arrived; edits made on screen are not written
            // back first.
            ReminderService().handleDeleteReminder(requireContext().applicationContext, alarm)
            requireActivity().finish()
        }
        return view
    }
}
