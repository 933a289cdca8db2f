/*
 * Loads a pen's last dose time through the session supervisor and writes a label to the list item
 * binding. The label is Today or Yesterday plus the formatted time, a weekday and date for older
 * doses (with the year when it differs from now), or -- when no time is known.
 */
package unnamed

import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.torvodor.app.core.App
import com.torvodor.app.ui.insulinpens.penlist.InsulinPenListFragment
import java.time.Instant
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import kotlinx.coroutines.coroutineScope
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

internal suspend fun InsulinPenListFragment.updateLastDoseTime(
    it: PenData,
    binding: ListItemInsulinPenBinding
) {
    // A missing supervisor and a result of 0 both become 0L, which later maps to --.
    val lastDoseTime = App.sessionSupervisor?.let { cm ->
        coroutineScope {
            loadLastDoseTime(
                cm,
                it
            )
        }
    } ?: 0L

    binding.lastDose = if (lastDoseTime != 0L) {
        // A known dose dismisses any tooltip that is showing.
        tooltip?.dismiss()
        val ldt = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(lastDoseTime),
            TimeZone.getDefault().toZoneId()
        )
        val formatter = DateTimeFormatter.ofPattern("h:mm a")

        val date = context?.let {
            TimeFormatter.formatTime(
                it,
                DateTime(lastDoseTime, DateTimeZone.getDefault())
            )
        }

        val time = " " + date
        with(ldt) {
            when {
                // Equal day-of-year and year means the same calendar day in the default zone.
                LocalDateTime.now().let { now -> dayOfYear == now.dayOfYear && year == now.year } -> {
                    resources.getString(R.string.today) + time
                }
                // Compare whole dates so that Dec 31 is still "yesterday" on Jan 1
                toLocalDate() == LocalDateTime.now().toLocalDate().minusDays(1) -> {
                    getString(R.string.yesterday) + time
                }
                else -> {
                    val dateFormatter =
                        DateTimeFormatter.ofPattern(if (year == LocalDateTime.now().year) "EEE, MMM dd" else "EEE, MMM dd yyyy")

                    dateFormatter.format(ldt) + time
                }
            }
        }
    } else "--"
}
