/*
 * Resets the application through AppUtils2 using the given controller and session, clears the
 * network client's stored user data, then calls onComplete; each step runs only after the previous
 * one returns.
 */
package unnamed

import com.torvodor.app.core.App
import com.torvodor.app.network.NetworkServiceImpl
import kotlinx.coroutines.CoroutineScope

class LoginCallbackCoroutine(
    private val app: App,
    private val repository: GlucoseAlarmController,
    private val session: BleManager,
    private val networkClient: NetworkServiceImpl,
    private val onComplete: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AppUtils2.resetApplication(app, repository, session)
        networkClient.clearUserData()
        onComplete.invoke()
    }
}
