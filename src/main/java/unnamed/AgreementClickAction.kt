/*
 * Handles a tap in the agreement bottom sheet in two stages chosen by the private action code.
 * Stage 0 stores the previous user token and launches an account reset on an IO scope, handing the
 * reset a stage-1 instance. Stage 1 clears session state and agreements, then closes the
 * activity's tasks and ends the process.
 */
package unnamed

import android.view.View
import com.torvodor.app.core.App
import com.torvodor.app.ui.agreements.AgreementBottomSheetFragment
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

class AgreementClickAction private constructor(
    val action: Int,
    val view: View,
    val fragment: AgreementBottomSheetFragment,
) : () -> Unit {

    /**
     * Putting the view first gives action 1, the teardown stage.
     */
    constructor(view: View, fragment: AgreementBottomSheetFragment) : this(1, view, fragment)

    /**
     * Putting the fragment first gives action 0, the stage that sends the reset request.
     */
    constructor(fragment: AgreementBottomSheetFragment, view: View) : this(0, view, fragment)

    override fun invoke() {
        when (action) {
            0 -> {
                // Nothing happens when the fragment has no activity or App.get returns null.
                if (fragment.activity != null) {
                    val app = App.get(view.context)
                    if (app != null) {
                        // Runs once the reset request has finished
                        val onComplete = AgreementClickAction(view, fragment)
                        // The current token is stored as the previous token before the reset
                        // coroutine is launched.
                        AppPrefs.setPreviousUserToken(app, PrefsReader.resolveUserToken(app, true))
                        val scope = ScopeFactory.createIoScope("BaseActivityIOReset")
                        val networkService = app.accountSource.get()
                        scope.launch {
                            requestAccountReset(networkService, app, onComplete)
                        }
                        app.analytics.setUserId("na")
                    }
                }
            }
            else -> {
                Logger2.debug("Network request complete")
                val context = view.context
                App.contextTracker.setAccountless(false)
                App.contextTracker.setState(3)
                AppPrefs.setReportSignout(context, true)
                ClientCallResult.clearUserToken(context, true)
                ClientCallResult.setFlag(context, true)
                App.agreementStore.resetAgreements()
                // Blocks the calling thread for one second before the activity is finished and the
                // process exits with status 0.
                Thread.sleep(1000L)
                fragment.activity?.finishAndRemoveTask()
                fragment.activity?.finishAffinity()
                exitProcess(0)
            }
        }
    }
}
