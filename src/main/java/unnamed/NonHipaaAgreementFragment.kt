/*
 * Agreement page that reuses agreement_fragment and exposes its accept and decline buttons to the
 * base class. On showAgreement it hides the yes/no radio group, then asks the host activity to
 * build a presenter over the page's views.
 */
package unnamed

import android.view.View
import android.widget.Button
import com.jaldalin.app.cn.R
import com.torvodor.app.controllers.settings.LicenseAgreementsController
import com.torvodor.app.ui.settings.AgreementFragment

/** Any agreement other than the HIPAA authorization: the agreement page without the yes/no choice. */
class NonHipaaAgreementFragment : AgreementFragment() {
    override val layoutId: Int = R.layout.agreement_fragment

    override val acceptButton: Button?
        get() = view?.findViewById(R.id.agreement_accept)

    override val declineButton: Button?
        get() = view?.findViewById(R.id.agreement_decline)

    /** The run showing this fragment's agreement; the accept button answers it. */
    var presenter: AgreementPresenter? = null

    /** Asks the screen for this agreement's presenter and loads the agreement into the page. */
    override fun showAgreement() {
        // Before the view exists nothing happens, and presenter stays null.
        val root = view ?: return
        // The hosting activity must implement AgreementFragment.Host, or this cast throws
        // ClassCastException.
        val host = activity as AgreementFragment.Host
        root.findViewById<View>(R.id.radioGroupHipaa).visibility = View.GONE
        presenter = host.createAgreementPresenter(root.findViewById(R.id.checkBox), root.findViewById(R.id.checkBoxText),
                root.findViewById(R.id.radioGroupHipaa), root.findViewById(R.id.radioButtonHipaaYes),
                root.findViewById(R.id.agreement_accept), root.findViewById(R.id.agreement_decline), root.findViewById(R.id.agreement_webView), host)
        // One presenter fills both parameters; the !! throws NullPointerException if the host
        // returned null.
        LicenseAgreementsController.showAgreement(presenter!!, presenter!!)
    }
}
