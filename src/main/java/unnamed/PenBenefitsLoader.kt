/*
 * Fetches all devices from the session supervisor, keeps the activated ones and opens the pen
 * wizard with them. Nothing happens without a supervisor or when the fetch returns null; an empty
 * list still opens the wizard.
 */
package unnamed

import com.torvodor.app.core.App
import com.torvodor.app.ui.insulinpens.InsulinPenBenefitsActivity
import com.torvodor.app.ui.insulinpens.InsulinPenWizardActivity
import kotlinx.coroutines.coroutineScope

/**
 * Fetches the pens and passes the auto-pairable ones to InsulinPenWizardActivity
 * @see [InsulinPenBenefitsActivity]
 */
class PenBenefitsLoader(
    private val activity: InsulinPenBenefitsActivity
) {
    suspend fun load() {
        val sessionSupervisor = App.sessionSupervisor ?: return
        val autoPairingPens = coroutineScope { sessionSupervisor.fetchAllDevices() }?.filter { it.activated }
        autoPairingPens?.let {
            InsulinPenWizardActivity.start(activity, autoPairingPens.toMutableList())
        }
    }
}
