/*
 * Sets up the support web view of the pen support fragment. It creates a progress dialog, an error
 * dialog and a web view client that reports server errors back to the fragment, then loads the
 * country's support URL only if the current pen is found through the data gateway.
 */
package unnamed

import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.torvodor.app.core.App
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.insulinpens.penlist.settings.IPContactNovoPenSupportFragment
import kotlinx.coroutines.coroutineScope

class NovoSupportPageLoader(private val fragment: IPContactNovoPenSupportFragment) {
    private lateinit var webViewClient: InAppWebViewClient

    suspend fun load() {
        Logger2.log("initViews")
        fragment.webView = fragment.binding.webView
        val progressDialog = PassingObjects.Dialog.progress(fragment.activity, false, R.string.loading, 0, null)
        val baseActivity = fragment.activity
        fragment.errorDialog = PassingObjects.Dialog.ok(baseActivity, 0, R.string.networkingErrorMessage, DialogHelper.primaryPool)
        webViewClient = InAppWebViewClient(
            fragment.activity,
            progressDialog,
            null,
            fragment.webView,
            { error, _ -> fragment.showServerError(error) },
            fragment.errorDialog
        )
        val db = App.dataGateway
        val info = if (db == null) {
            null
        } else {
            val penModel = fragment.viewModel
            val penData = coroutineScope {
                // A null serial number is looked up as an empty string rather than skipped.
                db.getDevice(penModel.penSerialNumber.orEmpty())
            }
            penData
        }
        val webView = fragment.webView
        // The support URL is only built when pen data is available
        val url = if (info != null) {
            Logger2.log("Creating Webview URL")
            App.countryConfig.getString(AppSetting.NovoCustomerSupportURL)
        } else {
            null
        }
        // The client is attached before loadUrl, so the progress and error handling cover the
        // first load; when no pen data was found, the client is still attached but nothing loads.
        webView?.webViewClient = webViewClient
        url?.let { webView?.loadUrl(it) }
    }
}
