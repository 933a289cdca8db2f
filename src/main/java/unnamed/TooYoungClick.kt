/*
 * A dialog click listener written as a Kotlin function: it ignores the dialog and button, and
 * forwards the six captured values unchanged, in declaration order, to submitProfileUpdate.
 */
package unnamed

import android.content.DialogInterface
import com.torvodor.app.ui.account.AccountProfileUpdateActivity

/** OK on the under-age warning of the profile form: sends the profile update as entered. */
class TooYoungClick(
    private val activity: AccountProfileUpdateActivity,
    private val firstName: String?,
    private val lastName: String?,
    private val newPassword: String?,
    private val email: String?,
    private val guardianFirstName: String?,
    private val guardianLastName: String?
) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        activity.submitProfileUpdate(firstName, lastName, newPassword, email, guardianFirstName, guardianLastName)
    }
}
