/*
 * Turns a span of time into localized plural text, and a pen dose into its amount with a unit
 * label. Both take their wording from the app's string and plural resources, so the context passed
 * in decides the language.
 */
package unnamed

import android.content.Context
import com.jaldalin.app.cn.R
import org.joda.time.Duration

/** Durations as text: whole hours, then the minutes left ("1 hour 30 minutes"). */
object DurationFormatter {
    @JvmStatic
    fun format(context: Context, duration: Duration): String {
        val hours = duration.standardHours
        // Minutes left after the whole hours. Seconds are dropped, so 125 min 40 s gives 2 hours
        // and 5 minutes.
        val minutes = duration.standardMinutes - hours * 60
        val resources = context.resources
        val parts = ArrayList<String>()
        if (hours > 0) {
            parts.add(resources.getQuantityString(R.plurals.hours, hours.toInt(), hours.toString()))
        }
        // With zero hours the minutes part is always added, so 45 seconds reads as 0 minutes;
        // exactly 60 minutes gives only the hours part.
        if (minutes > 0 || hours == 0L) {
            parts.add(resources.getQuantityString(R.plurals.minutes, minutes.toInt(), minutes.toString()))
        }
        return parts.joinToString(" ")
    }

    /**
     * A pen dose as the logbook detail's header shows it: the amount with its unit label ("1 unit",
     * "2.5 units"), or the dose-error text when the pen reported a fault.
     */
    @JvmStatic
    fun formatDuration(dose: Float, context: Context, faulty: Boolean): String {
        // A faulty reading ignores the dose value entirely.
        if (faulty) {
            return context.getString(R.string.novo_dose_error) + " " + context.getString(R.string.units_novo)
        }
        val unitLabel = context.getString(if (dose > 1.0f) R.string.units_novo else R.string.unit)
        return ViewBindings.formatDose(dose.toDouble()) + " " + unitLabel
    }
}
