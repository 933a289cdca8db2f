/*
 * Sets up the agreement screen. It binds the web view and buttons, hides the selector container
 * and top text, and gives both buttons the same listener type told apart by kind 0 or 1. It then
 * creates a loading dialog and a network error dialog and loads a country-specific agreement page
 * through an InAppWebViewClient that receives both dialogs.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.insulinpens.agreements.IPAgreementFragment

suspend fun IPAgreementFragment.setupIPAgreement() {
    webView = binding.webView
    container = binding.root.findViewById<LinearLayout>(R.id.agreement_selectors)
    acceptButton = binding.primaryButton
    declineButton = binding.secondaryButton

    container?.visibility = View.GONE
    val topText: View = binding.root.findViewById(R.id.topText)
    (topText as TextView).visibility = View.GONE

    declineButton?.text = getString(R.string.researchAgreement_optIn)

    // Kind 0 marks the accept button and kind 1 the decline button for AgreementClickListener.
    acceptButton?.setOnClickListener(AgreementClickListener(this, 0))
    declineButton?.setOnClickListener(AgreementClickListener(this, 1))

    val z = PassingObjects.Dialog.progress(activity, false, R.string.loading)
    errorDialog = PassingObjects.Dialog.ok(activity, message = R.string.networkingErrorMessage, listener = DialogClickHandler(7, this))
    InAppWebViewClient(
        activity, z,
        webView = webView,
        errorCallback = CancelAction(7),
        dialogError = errorDialog
    ).apply {
        val y = App.countryConfig.getConfigValue(AppSetting.NovoConsentURLEnd)
        // The URL is the base URL, then the country language code, a slash, and the configured
        // page end.
        val p0 = App.countryConfig.getConfigValue(AppSetting.NovoBaseURL) + Exceptions.getCountryLanguageCode() + "/" + y

        Logger2.debug(StringUtils3.concat("Loading web page ", p0))

        // The client's page-start handling runs for this URL before the client is attached and the
        // page is requested.
        onPageStarted(this@setupIPAgreement.webView, p0, null)
        this@setupIPAgreement.webView?.webViewClient = this
        this@setupIPAgreement.webView?.loadUrl(p0)
    }
}
