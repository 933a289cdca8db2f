/*
 * Runs the profile save as a coroutine. A sign-in and then an update run blocking on the IO
 * dispatcher. Back on the caller's dispatcher, success stores the settings and closes the screen,
 * while failure shows an error dialog.
 */
package unnamed

import android.app.Activity
import com.jaldalin.app.cn.R
import com.torvodor.app.network.NetworkService
import com.torvodor.app.network.NetworkServiceImpl
import com.torvodor.app.ui.account.AccountProfileUpdateActivity
import com.torvodor.app.ui.common.NetworkErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The profile screen's submit. The account's password (the form's password field, passed in the
 * place the screen names dateOfBirth) is checked by signing in again; then the new profile is sent
 * with the screen's date of birth, stored in the settings, and the screen closes. Any failure
 * shows the network error dialog and keeps the screen open.
 */
class ProfileUpdateCoroutine(
    private val activity: AccountProfileUpdateActivity,
    private val firstName: String?,
    private val lastName: String?,
    private val email: String?,
    private val password: String?,
    private val parentFirstName: String?,
    private val parentLastName: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The repository must be a NetworkServiceImpl. The cast sits outside runCatching, so a
        // mismatch throws instead of showing the dialog.
        val service = activity.accountRepository as NetworkServiceImpl
        val result = runCatching {
            // The blocking calls run on Dispatchers.IO so the caller's thread is not held while
            // they wait.
            withContext(Dispatchers.IO) {
                // Signs in with the loaded account's email, or with the form's email when no
                // account data is loaded. The result is dropped and only a thrown error matters:
                // blockingFirst rethrows it, which skips the update.
                service.authenticate(scope, activity, activity.accountData?.email ?: email, password,
                        false, false, true, false).blockingFirst()
                service.updateProfile(firstName, lastName, email, activity.dateOfBirth, parentFirstName, parentLastName)
                        .blockingFirst() as NetworkService.UserAccountData
            }
        }
        // The dialog is dismissed on both outcomes, before either of them runs.
        activity.progressDialog?.let { DialogUtils.dismissSafely(it, "ProfileUpdateCoroutine") }
        // The stored settings take the profile the server returned, not the form fields.
        result.onSuccess { profile ->
            (service.firstNameSetting as PreferenceWriter).setValue(profile.firstName)
            (service.lastNameSetting as PreferenceWriter).setValue(profile.lastName)
            (service.emailSetting as PreferenceWriter).setValue(profile.email)
            (service.dateOfBirthSetting as PreferenceWriter).setValue(profile.dateOfBirth)
            activity.accountData = profile
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }.onFailure { error ->
            Logger2.error(error, "Profile update failed")
            NetworkErrorHandler.handleNetworkError(activity, error, R.string.defaultNetworkErrorMessage)
        }
    }
}
