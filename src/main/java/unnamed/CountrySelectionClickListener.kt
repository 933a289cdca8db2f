/*
 * Both kinds build an intent for the agreement screen and start it through
 * ActivityLauncher.startLoggedActivity with the same arguments; only the intent differs. Any kind
 * other than 0 takes the learn-more path.
 */
package unnamed

import android.view.View
import com.torvodor.app.core.state.AgreementExit
import com.torvodor.app.types.PassingObjects.ActivitySource
import com.torvodor.app.ui.settings.AgreementView
import com.torvodor.app.ui.setup.CountrySelectionActivity

/**
 * The country screen's buttons. Kind 0, next: the screen's two agreements, then the name and
 * birth-date screen. Kind 1, learn more: the privacy notice.
 */
class CountrySelectionClickListener(private val activity: CountrySelectionActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = if (kind == 0) {
            // The list keeps this order: the main license agreement first and the secondary one
            // second.
            val agreements = arrayListOf(activity.licenseAgreement, activity.secondaryLicenseAgreement)
            AgreementView.createIntent(activity, agreements, AgreementExit.NAME_AND_BIRTH_DATE, false,
                    ActivitySource.COUNTRY_SELECTION_ACTIVITY)
        } else {
            AgreementView.createHelpIntent(activity, activity.licenseAgreement)
        }
        ActivityLauncher.startLoggedActivity(intent, activity, 1)
    }
}
