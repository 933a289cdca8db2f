/*
 * Click handler for a dialog's settings button: it closes the dialog first, then routes by kind to
 * one of two settings screens.
 */
package unnamed

import android.content.DialogInterface

/**
 * The "Settings" button of an alarms-unavailable dialog. Kinds 0 and 1 (notifications, or their
 * channel, sound or lock-screen display, switched off) open the app's notification settings; kind 2
 * (Do Not Disturb would silence the serious low alarm) opens the Do Not Disturb tutorial.
 */
class AlarmsDialogListener(
    private val activity: AlarmsSettingsActivity2,
    private val kind: Int,
) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Only kind 2 leads to the tutorial; any other value, unknown ones included, opens
        // notification settings.
        if (kind == 2) {
            PermissionUtils.openDoNotDisturbTutorial(activity)
        } else {
            activity.openNotificationSettings()
        }
    }
}
