/*
 * Handles the OK button of the profile screen's two notices, choosing the action by kind.
 */
package unnamed

import android.content.DialogInterface
import com.torvodor.app.ui.account.AccountProfileUpdateActivity

/**
 * OK on the profile screen's notices. Kind 0, the offline notice: the profile cannot be loaded, so
 * the screen closes. Kind 1, the invalid date of birth: the date picker opens again.
 */
class ProfileOkListener(private val activity: AccountProfileUpdateActivity, private val kind: Int) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        // Any kind other than 1 closes the screen.
        if (kind == 1) {
            activity.showDatePicker()
        } else {
            activity.finish()
        }
    }
}
