/*
 * Loads the instructions-for-use page for a pen into the fragment's web view. When a session
 * supervisor exists, the pen's model is looked up by serial number. The URL is built from country
 * configuration, with the path end chosen by model. A web-view client carrying a loading progress
 * dialog and a networking-error dialog is attached before the page loads.
 */
package unnamed

import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.insulinpens.penlist.settings.IPInstructionForUseFragment
import kotlinx.coroutines.coroutineScope

class InstructionsLoadContinuation(private val fragment: IPInstructionForUseFragment) {

    suspend fun run() {
        val binding = fragment.binding

        fragment.webView = binding.webView

        // Stays null when there is no session supervisor or no pen data, in which case no URL is
        // built.
        var productName: String? = null
        val sessionSupervisor = App.sessionSupervisor
        if (sessionSupervisor != null) {
            val args = fragment.viewModel
            val data = coroutineScope { IoBackgroundCoroutine(sessionSupervisor, args.penSerialNumber.toString()) } as PenData?
            productName = data?.model
        }

        val progressDialog = PassingObjects.Dialog.progress(
            fragment.activity, false, R.string.loading
        )
        val errorDialog = PassingObjects.Dialog.ok(
            fragment.activity, message = R.string.networkingErrorMessage,
            listener = DialogHelper.PRIMARY_POOL
        )

        val activity = fragment.activity
        val webView = fragment.webView
        val webViewClient = InAppWebViewClient(
            activity, progressDialog, null, webView,
            DialogClickHandler(9, fragment) as (Boolean, Boolean) -> Unit, errorDialog
        )

        val currentWebView = fragment.webView
        val url: String? = if (productName != null) {
            val baseUrl = App.countryConfig.getValue(AppSetting.NovoBaseURL)
            // This is a case-sensitive substring test. A model such as "NovoPen® 6 Blue" selects
            // Novo6IFUURLEnd, and any other model selects NovoEchoPIFUURLEnd.
            val urlEnd = if (productName.contains("NovoPen\u00ae 6", false)) {
                App.countryConfig.getValue(AppSetting.Novo6IFUURLEnd)
            } else {
                App.countryConfig.getValue(AppSetting.NovoEchoPIFUURLEnd)
            }
            // No separator is inserted between the base URL and the country-language code; a slash
            // is added only before the end.
            baseUrl + Exceptions.getCountryLanguageCode() + "/" + urlEnd
        } else {
            null
        }
        // The client is attached and the URL is loaded only when one was built.
        currentWebView?.webViewClient = webViewClient
        url?.let { currentWebView?.loadUrl(it) }
    }
}
