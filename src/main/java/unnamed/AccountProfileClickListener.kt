/*
 * Handles taps on the profile update screen: mode 0 only opens the date picker, and any other mode
 * checks the form and email, then either warns that the user is under the configured minimum age
 * or submits the trimmed field values to the activity. Guardian names are passed on only when both
 * parent inputs exist.
 */
package unnamed

import android.util.Patterns
import android.view.View
import com.jaldalin.app.cn.R
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.account.AccountProfileUpdateActivity
import org.joda.time.Years

class AccountProfileClickListener(
    private val activity: AccountProfileUpdateActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (mode == 0) {
            activity.showDatePicker()
            return
        }

        // When isFormValid() returns true, the invalid date-of-birth dialog is shown and the tap
        // ends here, before any field is read.
        if (activity.isFormValid()) {
            PassingObjects.Dialog.ok(
                activity,
                0,
                R.string.invalidProfileDOB,
                ProfileOkListener(activity, 1)
            ).show()
            return
        }

        // The trim predicate drops spaces and every control character from both ends; the password
        // is left untrimmed.
        val firstName = activity.firstNameInput?.text.toString().trim { it <= ' ' }
        val lastName = activity.lastNameInput?.text.toString().trim { it <= ' ' }
        val newPassword = activity.passwordInput?.text.toString()
        val email = activity.emailInput?.text.toString().trim { it <= ' ' }

        val guardianFirstName = if (activity.parentFirstNameInput != null &&
            activity.parentLastNameInput != null) {
            activity.parentFirstNameInput?.text.toString().trim { it <= ' ' }
        } else null
        // The guardian last name is null exactly when the first name is null, so the two are
        // always passed as a pair.
        val guardianLastName = if (guardianFirstName != null) {
            activity.parentLastNameInput?.text.toString().trim { it <= ' ' }
        } else null

        // Clears any error left from an earlier tap, so only the current email check can set it.
        activity.emailInput?.error = null
        var isValid = true

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            activity.emailInput?.error = activity.getString(R.string.invalidEmailAddressErrorMessage)
            isValid = false
        }

        if (activity.isFormValid()) {
            PassingObjects.Dialog.ok(
                activity,
                0,
                R.string.invalidProfileDOB,
                ProfileOkListener(activity, 1)
            ).show()
            isValid = false
        }

        if (!isValid) return

        val selectedDate = TimeUtils.currentDateTime(activity.timeOsFunctions)?.toLocalDate()

        val years = Years.yearsBetween(
            activity.dateOfBirth,
            selectedDate
        )

        // A missing appMinimumAge counts as 0. Otherwise, for example, 12 full years against a
        // minimum of 13 shows the warning, and TooYoungClick receives every value it needs to
        // submit later.
        if (years.isLessThan(
                Years.years(
                    activity.appConfig?.appMinimumAge ?: 0
                )
            )
        ) {
            PassingObjects.Dialog.okCancel(
                activity,
                0,
                R.string.tooYoungWarningMessage,
                0,
                0,
                0,
                TooYoungClick(activity, firstName, lastName, newPassword, email, guardianFirstName, guardianLastName),
                null
            ).show()
        } else {
            activity.submitProfileUpdate(firstName, lastName, newPassword, email, guardianFirstName, guardianLastName)
        }
    }
}
