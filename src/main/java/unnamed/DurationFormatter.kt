package unnamed

import android.content.Context
import com.jaldalin.app.cn.R
import org.joda.time.Duration

/** Durations as text: whole hours, then the minutes left ("1 hour 30 minutes"). */
object DurationFormatter {
    @JvmStatic
    fun format(context: Context, duration: Duration): String {
        val hours = duration.standardHours
        val minutes = duration.standardMinutes - hours * 60
        val resources = context.resources
        val parts = ArrayList<String>()
        if (hours > 0) {
            parts.add(resources.getQuantityString(R.plurals.hours, hours.toInt(), hours.toString()))
        }
        if (minutes > 0 || hours == 0L) {
            parts.add(resources.getQuantityString(R.plurals.minutes, minutes.toInt(), minutes.toString()))
        }
        return parts.joinToString(" ")
    }
}
