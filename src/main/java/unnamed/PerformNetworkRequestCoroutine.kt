/*
 * Loads account data for the profile update screen on the IO dispatcher and dismisses the progress
 * dialog. It then either routes the failure to an error handler or fills the activity's fields
 * with the loaded data. The loader's result is expected to be a pair of account data and a minor
 * flag, and that flag also decides how many fields count as visible. On cancellation the dialog is
 * dismissed and the exception is rethrown, so all UI updates are skipped.
 */
package unnamed

import android.app.AlertDialog
import android.widget.TextView
import com.jaldalin.app.cn.R
import com.torvodor.app.network.NetworkService
import com.torvodor.app.ui.account.AccountProfileUpdateActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PerformNetworkRequestCoroutine(
    private val activity: AccountProfileUpdateActivity,
    private val dialog: AlertDialog?
) {
    suspend fun perform() {
        val onFailure: ((Throwable?) -> Unit)? = AccountProfileErrorHandler(1, activity)

        Logger2.tag("performNetworkRequest").log("----------")
        Logger2.tag("performNetworkRequest").log("About to perform a network request")
        Logger2.tag("performNetworkRequest").log("\t\tLocation: " + activity.localClassName)
        Logger2.tag("performNetworkRequest").log("\t\tName: Retrieve account data")

        // Set only by the generic catch, so it stays null when the loader returns null without
        // throwing.
        var failure: Throwable? = null
        val result: Any? = try {
            // Any Throwable but cancellation is caught here; the result becomes null and the
            // throwable is passed to the failure handler below.
            withContext(Dispatchers.IO) { AccountProfileLoader(null, activity).invokeSuspend(Unit) }
        } catch (e: CancellationException) {
            // Dismissed here before rethrowing, because the code after the try never runs on
            // cancellation.
            dialog?.let { DialogUtils.dismissSafely(it, "CoroutineUtils.performNetworkRequest()") }
            throw e
        } catch (t: Throwable) {
            failure = t
            null
        }

        Logger2.tag("performNetworkRequest").log("Network request result: $result")

        // The local copy lets the smart cast to non-null apply to the constructor property.
        val dialog = dialog

        if (dialog != null) {
            DialogUtils.dismissSafely(dialog, "CoroutineUtils.performNetworkRequest()")
        }
        Logger2.tag("performNetworkRequest").log("Dismissed the progress dialog")

        // A non-Boolean result, such as the expected Pair, yields false here.
        val resultAsBoolean = result as? Boolean ?: false
        Logger2.tag("performNetworkRequest").log("The result as a boolean: $resultAsBoolean")

        // A null result also makes resultAsBoolean false, so this branch is taken exactly when the
        // result is null, whether the loader threw or returned null.
        if (result == null && !resultAsBoolean) {
            Logger2.tag("performNetworkRequest")
                .log("Request was NOT successful; invoking onFailure() or handling error")

            // Without a failure handler the generic network error dialog is shown
            onFailure?.invoke(failure) ?: NetworkErrorDialogs.showNetworkErrorDefault(activity, failure!!, null)
        } else {
            Logger2.tag("performNetworkRequest").log("Request was successful; invoking onSuccess()")

            // The result is expected to be a Pair of account data and a Boolean, and a missing
            // second value counts as not a minor.
            val entry = result as Pair<*, *>?
            val accountData1 = entry?.first as NetworkService.UserAccountData?
            val userIsInAgeGroup = entry?.second as Boolean? ?: false

            activity.accountData = accountData1
            activity.userIsMinor = userIsInAgeGroup

            activity.setContentLayout(0, 0)

            // With no account data the inputs keep their contents, but the minor flag and the
            // field count below are still updated.
            if (accountData1 != null) {
                (activity.binding().headerTitle as TextView).setText(R.string.profileUpdateTopText)

                val firstNameInput = activity.firstNameInput
                firstNameInput?.setText(accountData1.firstName)

                val lastNameInput = activity.lastNameInput
                lastNameInput?.setText(accountData1.lastName)

                val emailInput = activity.emailInput
                emailInput?.setText(accountData1.email)

                activity.setDateOfBirth(accountData1.dateOfBirth)

                val countryInput = activity.countryInput
                countryInput?.setText(
                    MultiTypeWrapper.getCountryName(
                        activity,
                        accountData1.country
                    )
                )

                val parentFirstNameInput = activity.parentFirstNameInput
                val parentLastNameInput = activity.parentLastNameInput
                // Parent names are written only when both parent inputs exist, so neither is
                // filled when just one is present.
                if (parentFirstNameInput != null && parentLastNameInput != null) {
                    parentFirstNameInput.setText(accountData1.parentFirstName)
                    parentLastNameInput.setText(accountData1.parentLastName)
                }
            }

            // Populate a set of the field types and then update the visibleFieldCount property
            val visibleFields =
                (enumValues<FieldType2>().toList().filter { it == FieldType2.FIRST_NAME || it === FieldType2.LAST_NAME || it === FieldType2.DATE_OF_BIRTH || it === FieldType2.EMAIL || it === FieldType2.PASSWORD }).toMutableSet()

            // Example: the five base fields give a count of 5, and a minor adds the two parent
            // fields for a count of 7.
            if (activity.userIsMinor) {
                visibleFields.add(FieldType2.FIRST_NAME_PARENT)
                visibleFields.add(FieldType2.LAST_NAME_PARENT)
            }

            activity.visibleFieldCount = visibleFields.size
        }

        Logger2.tag("performNetworkRequest").log("Done with performNetworkRequest()")
        Logger2.tag("performNetworkRequest").log("----------")
    }

}
