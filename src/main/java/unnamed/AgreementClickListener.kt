/*
 * Branches on the fragment's runtime type. On any other kind of fragment, a tap does nothing.
 */
package unnamed

import android.view.View
import com.torvodor.app.ui.insulinpens.agreements.IPAgreementFragment
import com.torvodor.app.ui.settings.AgreementFragment
import com.torvodor.app.ui.settings.AgreementView

/**
 * The accept (code 0) and decline (code 1) buttons of an agreement page. On the pen consent page
 * the answer is recorded; on the agreement screen accept keeps the agreement's acceptance (the version its page
 * showed) and goes on to the next agreement, and decline goes back.
 */
class AgreementClickListener(private val fragment: Any, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (fragment) {
            is IPAgreementFragment -> fragment.recordConsentResponse(code == 0)
            is AgreementFragment -> {
                val screen = fragment.requireActivity() as AgreementView
                // The presenter comes from whichever of the two agreement fragment kinds this is.
                // Without one, accept falls back to the screen's showAgreement.
                val presenter = (fragment as? NonHipaaAgreementFragment)?.presenter ?: (fragment as? HipaaAgreementFragment)?.presenter
                // Any code other than 0 counts as decline.
                if (code != 0) screen.goToPreviousAgreement(fragment)
                else if (presenter != null) AgreementNavigator.showNext(presenter, true) else screen.showAgreement()
            }
        }
    }
}
