/*
 * Reads the pending agreements from App.agreementStore and starts AgreementBottomSheetActivity
 * with all of them at once.
 */
package unnamed

import android.app.Activity
import com.torvodor.app.core.App
import com.torvodor.app.ui.agreements.AgreementBottomSheetActivity

/**
 * HomeActivity's check after the timed agreement fetch: the agreements that still need acceptance open
 * in the agreement sheet. The sensor's generation does not change that list.
 */
fun AppDatabase2?.checkSensorAgreements(activity: Activity, isThirdGeneration: Boolean) {
    val agreements = App.agreementStore.getPendingAgreements()
    // When nothing is pending, no activity starts, so the check can run after every fetch.
    if (agreements.isNotEmpty()) {
        activity.startActivity(AgreementBottomSheetActivity.newIntent(activity, false, agreements, null))
    }
}
