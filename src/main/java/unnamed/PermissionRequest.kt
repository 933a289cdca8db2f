/*
 * Handles the positive button of the alarms permission dialogs.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.torvodor.app.types.PassingObjects

/**
 * The go-on button of an alarms dialog. Kind 0 asks for the Bluetooth-connect permission; kind 1
 * asks to leave the app out of battery optimization, whose answer comes back under 13579.
 */
class PermissionRequest(
    private val permissions: PassingObjects.LocationPermissions,
    private val kind: Int,
) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        // The dialog's which argument is not used.
        val activity = permissions.activity
        if (kind == 0) {
            PermissionUtils.requestBluetoothConnectPermission(13580, activity)
        } else {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                .setData(Uri.parse("package:" + activity.packageName))
            Logger2.info("StartingActivity: %s", intent)
            activity.startActivityForResult(intent, 13579)
        }
    }
}
