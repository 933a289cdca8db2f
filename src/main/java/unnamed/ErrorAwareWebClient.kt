package unnamed

import android.app.Activity
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.jaldalin.app.cn.R
import com.torvodor.app.types.Out
import com.torvodor.app.types.PassingObjects

class ErrorAwareWebClient(
    activity: Activity?,
    okDialog: PassingObjects.Dialog.Generic?,
    redirectUrl: String? = null,
    webView: WebView? = null,
    errCallback: ((Boolean, Boolean) -> Unit)? = null,
    errorDialog: PassingObjects.Dialog.Generic? = null
) : InAppWebViewClient(activity, okDialog, redirectUrl, webView, errCallback, errorDialog) {

    @JvmField
    var activity3: Activity? = null

    // Set by the owner before use; guards against showing the SSL error dialog twice
    lateinit var errorFlag: Out<Boolean>

    @JvmField
    var extraHeaders: LinkedHashMap<String, String>? = null

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        Logger2.logFormatted("SSL Error: %d", error?.primaryError)
        // Cancelling rejects the certificate, so the page does not load over that connection.
        handler?.cancel()
        // Only the first SSL error shows a dialog; later ones are cancelled silently while the
        // flag stays true.
        if (!errorFlag.value) {
            errorFlag.value = true
            PassingObjects.Dialog.ok(
                activity,
                message = activity?.getString(R.string.defaultNetworkErrorMessage)
            ) { _, _ -> onIncorrectCertificateDialog() }.show()
        }
    }

    // The host of the page shown at the first link; only links to it get the headers.
    private var trustedHost: String? = null

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        request?.url?.let { target ->
            val host = trustedHost ?: view?.url?.let { Uri.parse(it).host }?.also { trustedHost = it }
            val sameHost = host != null && host.equals(target.host, ignoreCase = true)
            extraHeaders?.let { view?.loadUrl(target.toString(), if (sameHost) it else emptyMap()) }
        }
        // Returning true stops the WebView's own navigation. The URL loads only through loadUrl
        // above, with headers attached for the trusted host only, and not at all when
        // extraHeaders is null.
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        activity?.title = redirectUrl
    }

    /**
     * This returns this class's own field, which starts null, not the activity passed to the
     * superclass constructor.
     */
    override val activity: Activity?
        get() = this.activity3

    private fun onIncorrectCertificateDialog() {
        activity3?.finish()
    }

}
