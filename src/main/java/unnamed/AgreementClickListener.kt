package unnamed

import android.view.View
import com.torvodor.app.ui.insulinpens.agreements.IPAgreementFragment
import com.torvodor.app.ui.settings.AgreementFragment
import com.torvodor.app.ui.settings.AgreementView

/**
 * The accept (code 0) and decline (code 1) buttons of an agreement page. On the pen consent page
 * the answer is recorded; on the agreement screen accept goes on to the next agreement and
 * decline goes back.
 */
class AgreementClickListener(private val fragment: Any, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (fragment) {
            is IPAgreementFragment -> fragment.recordConsentResponse(code == 0)
            is AgreementFragment -> {
                val screen = fragment.requireActivity() as AgreementView
                if (code == 0) screen.showAgreement() else screen.goToPreviousAgreement(fragment)
            }
        }
    }
}
