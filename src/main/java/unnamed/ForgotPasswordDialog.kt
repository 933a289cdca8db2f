/*
 * Builds a forgot-password dialog with an email field for its content. Pressing send either shows
 * a not-connected notice, or shows a sending progress dialog and launches sendPasswordReset in the
 * given scope with the trimmed email. The caller shows the returned dialog.
 */
package unnamed

import android.app.Activity
import android.text.InputType
import android.widget.EditText
import com.jaldalin.app.cn.R
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.types.sendPasswordReset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The forgot-password dialog of the sign-in screens: an email field filled with the saved user id.
 * Send asks the account server to mail a password reset (sendPasswordReset) while a progress
 * dialog shows, unless the network is known to be down.
 */
fun PassingObjects.Dialog.forgotPassword(
    activity: Activity,
    userIdStore: Interactor?,
    accountService: Coordinator?,
    networkState: ValueProvider<*>?,
    scope: CoroutineScope,
): PassingObjects.Dialog.Generic {
    val emailField = EditText(activity)
    // The bits are OR'd, so the field is a text field with the email variation, and the keyboard
    // is set up for an address.
    emailField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    // userIdStore must be null or a PreferenceWriter. A null store, or a null stored value, leaves
    // the field empty.
    emailField.setText((userIdStore as PreferenceWriter?)?.store?.getValue() as String?)
    val dialog = create(activity, R.string.forgotPasswordTitle, R.string.forgotPasswordMessage, R.string.forgotPasswordSend, R.string.cancel, 0, { shown, _ ->
        if (networkState?.get() == false) {
            ok(activity, message = R.string.networkNotConnectedProfileUpdate).show()
        } else {
            val progress = progress(activity, false, R.string.sending).show()
            // The email is read when send is pressed, not when the dialog is built. The coroutine
            // is tied to scope, so cancelling the scope cancels it.
            scope.launch { sendPasswordReset(activity, accountService, emailField.text.toString().trim(), shown as android.app.AlertDialog?, progress) }
        }
    }, null)
    // The field is attached after create, so the caller gets the dialog with the field already in
    // place.
    dialog.customView = emailField
    return dialog
}
