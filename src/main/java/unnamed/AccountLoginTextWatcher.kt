/*
 * Calls back into the login activity on every text change, so the submit state always reflects the
 * current text of both fields.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.torvodor.app.ui.account.AccountLoginActivity

/**
 * Re-checks the sign-in button as the user types: kind 0 watches the email field, kind 1 the
 * password field.
 */
class AccountLoginTextWatcher(private val activity: AccountLoginActivity, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // For kind 0, s already holds the new email text. Any other kind is treated as the
        // password field, and the email is read from its field, which may be null.
        when (kind) {
            0 -> activity.updateSubmitState(s, activity.passwordField)
            else -> activity.updateSubmitState(activity.emailField?.text, activity.passwordField)
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
