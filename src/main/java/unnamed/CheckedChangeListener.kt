/*
 * Reacts to the agreement checkbox of the account screens by casting the held activity by kind.
 * Kind 0 re-evaluates the login submit button from the current email and password; any other kind
 * stores the checked state.
 */
package unnamed

import android.widget.CompoundButton
import com.torvodor.app.ui.account.AccountLoginActivity
import com.torvodor.app.ui.account.RegistrationActivity

/**
 * The agreement checkbox under the account forms: kind 0 re-checks the sign-in button, kind 1
 * records the registration form's acceptance.
 */
class CheckedChangeListener(private val activity: Any, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                // Kind 0 must be paired with an AccountLoginActivity, and other kinds with a
                // RegistrationActivity, or the cast throws ClassCastException.
                val login = activity as AccountLoginActivity
                login.updateSubmitState(login.emailField?.text, login.passwordField)
            }
            else -> (activity as RegistrationActivity).agreementAccepted = isChecked
        }
    }
}
