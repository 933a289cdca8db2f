/*
 * Runs one sign-in request on the login screen's network service and returns the first value the
 * authenticate stream emits, or null when there is no service.
 */
package unnamed

import com.torvodor.app.network.NetworkServiceImpl
import com.torvodor.app.ui.account.AccountLoginActivity

/**
 * The sign-in screen's request: authenticates the entered email and password (binding this device
 * when setDevice is set) and waits for the server's answer.
 */
class LoginRetryCoroutine(
    private val activity: AccountLoginActivity,
    private val loginState: LoginState,
    private val setDevice: Boolean,
    private val changeUser: Boolean,
    private val skipConsents: Boolean
) {
    suspend operator fun invoke(): Any? {
        // wipeHelper must be a NetworkServiceImpl or null. Null ends the call with null before any
        // request; any other type throws ClassCastException.
        val service = activity.wipeHelper as NetworkServiceImpl? ?: return null
        // blockingFirst blocks the calling thread until the first item arrives and rethrows the
        // stream's error; the last argument is always false.
        return service.authenticate(
            LifecycleScopes.scopeOf(activity),
            activity,
            loginState.email,
            loginState.password,
            setDevice,
            changeUser,
            skipConsents,
            false
        ).blockingFirst()
    }
}
