/*
 * Dialog button callback shared by the NFC dialogs that always dismisses the dialog; only kind 3
 * then logs and starts the system NFC settings from the activity, the pressed button is not read
 * and null is returned.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.torvodor.app.ui.common.BaseActivity2

/**
 * Buttons of the NFC dialogs: kind 3 opens the NFC settings so that NFC can be turned on, kind 2
 * closes the "NFC unsupported" notice.
 */
class NfcDialogClickListener(private val activity: BaseActivity2, private val kind: Int) : (DialogInterface, Int) -> Any? {
    override fun invoke(dialog: DialogInterface, which: Int): Any? {
        dialog.dismiss()
        if (kind == 3) {
            Logger2.debug("[NFC] Opening the NFC settings")
            activity.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
        }
        return null
    }
}
