package unnamed

import android.app.AlertDialog

/**
 * One sign-in attempt as the login screen starts it: whether the email was valid, whether the
 * network was reachable (only then is a failure mapped to its own reason), the credentials and the
 * progress dialog to dismiss when the request ends.
 */
class LoginState(
    @JvmField val emailValid: Boolean,
    @JvmField val usesErrorMapper: Boolean,
    @JvmField val email: String,
    @JvmField val password: String,
    @JvmField val progressDialog: AlertDialog?
)
