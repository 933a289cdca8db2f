/*
 * Runs HomeActivity's OK handling for the sensor dialogs according to the kind fixed at
 * construction, and returns null.
 */
package unnamed

import android.content.DialogInterface
import com.torvodor.app.ui.HomeActivity

/**
 * OK on the home screen's sensor dialogs: kind 0 closes the sensor-ended dialog for good (the
 * pending notification flag is cleared) and refreshes the sensor view, kind 1 closes the
 * sensor-terminated dialog.
 */
class SensorDialogListener(private val activity: HomeActivity, private val kind: Int) : (DialogInterface, Int) -> Any? {
    override fun invoke(dialog: DialogInterface, which: Int): Any? {
        if (kind == 0) {
            // Resets the shown flag, together with the stored preference, before moving to the
            // sensor view.
            activity.sensorExpiredDialogShown = false
            AppPrefs.setNeedSensorEndedNotification(activity, false)
            activity.navigateToSensorFragment()
        } else {
            activity.dismissTerminatedDialog()
        }
        return null
    }
}
