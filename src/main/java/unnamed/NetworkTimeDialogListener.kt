/*
 * Dialog button callback that always dismisses the dialog, and only for kind 0 then starts the
 * system date settings from the activity; the pressed button is not read and null is returned.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.torvodor.app.ui.HomeActivity

/**
 * Buttons of the "network time is off" dialog: kind 0 opens the date and time settings, kind 1
 * leaves the dialog.
 */
class NetworkTimeDialogListener(private val activity: HomeActivity, private val kind: Int) : (DialogInterface, Int) -> Any? {
    override fun invoke(dialog: DialogInterface, which: Int): Any? {
        dialog.dismiss()
        if (kind == 0) {
            activity.startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
        }
        return null
    }
}
