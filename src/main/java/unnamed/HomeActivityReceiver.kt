/*
 * Turns each local broadcast into one HomeActivity action, chosen by the kind fixed at
 * construction, after logging the intent's action.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torvodor.app.ui.HomeActivity

/**
 * The home screen's local broadcasts, one receiver per kind: 0 dismisses the sensor-ended dialog,
 * 1 the sensor-terminated dialog (sent when a new sensor is activated, so unlike the OK button's
 * dismissTerminatedDialog it leaves the sensor notifications, the new warm-up among them), 2
 * shows the sensor-ended dialog, 3 the sensor-terminated dialog, and 4 brings the bottom sheet up
 * to date.
 */
class HomeActivityReceiver(private val activity: HomeActivity, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Logger2.debug("[Home] broadcast %s", intent.action)
        // Any kind other than 0 to 3 falls to the last branch, which navigates to the sensor
        // fragment.
        when (kind) {
            0 -> {
                activity.sensorExpiredDialog?.dismiss()
                // The shown flag is reset together with the dismissal, so the activity's record
                // matches the dialog.
                activity.sensorExpiredDialogShown = false
            }
            1 -> {
                activity.terminatedDialog?.dismiss()
                activity.terminatedDialogShown = false
                // Also stores the sensor as no longer terminated, which dismissing the dialog
                // alone would not do.
                AppInitializer.setSensorTerminated(activity, false)
            }
            2 -> activity.showSensorEndedDialog()
            3 -> activity.showSensorTerminatedDialog()
            else -> activity.navigateToSensorFragment()
        }
    }
}
