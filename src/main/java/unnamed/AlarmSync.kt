/*
 * Lets the sign-in screens reach the alarm defaults reset and the pen-data wipe through one
 * object. Each call only forwards its arguments.
 */
package unnamed

import android.content.Context
import com.torvodor.app.util.DataManager

/** The sign-in screens' name for the alarm defaults reset (DataManager.setupDefaultAlarms). */
object AlarmSync {
    fun resetAlarms(context: Context, controller: GlucoseAlarmController) =
        DataManager.setupDefaultAlarms(context, controller)

    /** The sign-in screens' wipe of the stored pen data (WipeCallback), run before another user signs in. */
    suspend fun prepare(context: Context) = WipeCallback(context)()
}
