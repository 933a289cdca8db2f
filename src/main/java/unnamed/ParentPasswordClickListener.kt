/*
 * Routes a click on the parent-password screen to one of two flows, chosen by the option fixed at
 * construction. Each dialog it shows is stored in a field of the activity.
 */
package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jaldalin.app.cn.R
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.account.ParentPasswordActivity
import kotlinx.coroutines.launch

/**
 * Click handler for ParentPasswordActivity: option 0 signs in with the entered password,
 * any other option opens the forgot-password dialog.
 */
class ParentPasswordClickListener(
    private val activity: ParentPasswordActivity,
    private val option: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val parentPassword = activity
        when (option) {
            0 -> {
                val passwordInput = parentPassword.passwordInput?.text.toString()
                // Only an explicit false blocks sign-in; a null connection state or a null value
                // from get() goes on to the sign-in path.
                if (parentPassword.networkConnectionState?.get() == false) {
                    val dialogClickListener = PassingObjects.Dialog.ok(
                        parentPassword,
                        message = R.string.networkNotConnectedProfileUpdate,
                        listener = DialogHelper.PRIMARY_POOL
                    )
                    // In the offline case an OK dialog with the not-connected message is kept in
                    // networkErrorDialog, and no sign-in is attempted.
                    parentPassword.networkErrorDialog = dialogClickListener.show()
                } else {
                    val progressDialog = PassingObjects.Dialog.progress(
                        parentPassword,
                        false,
                        R.string.signingIn
                    )
                    // The progress dialog is shown and stored before the login coroutine is
                    // launched, so it already exists while loginWithParentPassword runs.
                    parentPassword.progressDialog = progressDialog.show()
                    // Because the login runs in the activity's lifecycleScope, it is cancelled
                    // when the activity is destroyed.
                    parentPassword.lifecycleScope.launch {
                        parentPassword.loginWithParentPassword(
                            this,
                            passwordInput
                        )
                    }
                }
            }
            else -> {
                val forgotPassword = PassingObjects.Dialog.forgotPassword(
                    parentPassword,
                    parentPassword.passwordStore,
                    parentPassword.accountRepository,
                    parentPassword.networkConnectionState,
                    parentPassword.lifecycleScope
                )
                // The forgot-password dialog gets the activity's password store, account
                // repository, connection state and lifecycle scope, and the shown dialog is kept
                // in errorDialog.
                parentPassword.errorDialog = forgotPassword.show()
            }
        }
    }
}
