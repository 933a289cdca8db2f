/*
 * An instance is called like a function from a coroutine, because invoke is a suspend operator; it
 * gathers the form values from the activity and passes them to the network service's register.
 */
package unnamed

import com.jaldalin.app.cn.R
import com.torvodor.app.network.NetworkServiceImpl
import com.torvodor.app.ui.account.RegistrationActivity

/**
 * The registration screen's request: creates the account from the entered fields (guardian names
 * for a minor, contact opt-in from the yes/no choice) and waits for the server's answer.
 */
class NetworkRequestTask(private val activity: RegistrationActivity) {
    suspend operator fun invoke(): Any? {
        // When the coordinator is null this returns null without registering; a coordinator of any
        // other type makes the cast throw ClassCastException.
        val service = activity.emailSessionCoordinator as NetworkServiceImpl? ?: return null
        // Guardian names are sent trimmed and only for a minor, otherwise as null. Opt-in is true
        // only when the yes button is checked, so no choice counts as false. blockingFirst waits
        // on the current thread for the first item and rethrows any error from the stream.
        return service.register(
            LifecycleScopes.scopeOf(activity),
            activity,
            activity.firstName,
            activity.lastName,
            if (activity.isMinor) activity.firstNameParentInput?.text?.toString()?.trim() else null,
            if (activity.isMinor) activity.lastNameParentInput?.text?.toString()?.trim() else null,
            activity.passwordInput?.text?.toString(),
            activity.emailInput?.text?.toString()?.trim(),
            activity.dateOfBirth,
            activity.gender,
            activity.placeOfBirth,
            activity.zipCode,
            activity.countryCode,
            activity.contactOptInGroup?.checkedRadioButtonId == R.id.yes
        ).blockingFirst()
    }
}
