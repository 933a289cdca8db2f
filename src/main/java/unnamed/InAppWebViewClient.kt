/*
 * Drives an in-app WebView. It dismisses a loading dialog when a page finishes and reports
 * main-page load failures once through errorCallback, with an optional error dialog. It refuses
 * SSL errors and shows a network error dialog instead. Links are routed by pattern to an email
 * chooser, an agreement screen, an external viewer or the WebView itself. The private
 * errorOccurred flag is shared by both failure paths, so the first handled failure of either kind
 * suppresses later ones for the life of this client.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewAssetLoader
import com.jaldalin.app.cn.R
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.agreements.AgreementBottomSheetActivity
import kotlinx.coroutines.runBlocking

open class InAppWebViewClient(
    open val activity: Activity?,
    open val dialog: PassingObjects.Dialog.Generic?,
    open val redirectUrl: String? = null,
    open val webView: WebView? = null,
    private val errorCallback: ((Boolean, Boolean) -> Unit)? = null,
    private val dialogError: PassingObjects.Dialog.Generic? = null
) : WebViewClient() {

    private var loadedFile = false
    /**
     * Becomes true after the first handled failure; both failure handlers return early once it is
     * set, so the callback and dialog fire at most once.
     */
    private var errorOccurred = false
    /**
     * While null, shouldInterceptRequest passes every request to the default handling.
     */
    private var assetLoader: WebViewAssetLoader? = null
    private val redirectedLink: String? = null


    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // The framework's default for this overload forwards main-frame errors to the error-code
        // overload below, so this override only adds logging.
        super.onReceivedError(view, request, error)
        Logger2.b(
            "Error. Description: %s; Code: %d",
            error?.description, error?.errorCode
        )
    }


    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        if (errorOccurred) {
            return
        }

        if(redirectedLink != null) {
            Logger2.e("Error loading web view url called redirection link: $redirectedLink \n Navigation has been triggered: ${this.errorOccurred}")
            webView?.loadUrl(redirectedLink)
        }

        else if (null != errorCallback) {
            Logger2.e("Error loading web view url: $errorCode::$failingUrl \n Navigation has been triggered: ${this.errorOccurred}" )
            dialogError?.show()
            // The arguments are fixed at (false, true) here and in the HTTP error path alike.
            errorCallback.invoke(
                false,
                true
            )
        }
        // Set even when no callback exists, so a later failure with nothing handled before still
        // cannot fire the callback.
        errorOccurred = true
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        loadedFile = true
    }


    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        dialog?.dismiss()
        Logger2.e("Webpage Title: " + view?.title)

        redirectUrl?.let {
            // The activity title becomes the redirectUrl string itself, not the page's own title.
            activity?.title = it
        }
        Logger2.a("onPageFinished. \n" + "Info: originalUrl=" + view?.originalUrl + "\nprogress=" + view?.progress + "\ncurrentUrl=" + view?.url + "\nurl=" + url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        // runBlocking holds the calling callback thread until pageStarted returns, so page loading
        // waits on that work.
        runBlocking { pageStarted(this@InAppWebViewClient, url)}
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        // Called for subresources too, not just the main page; only a main-frame failure reaches
        // errorCallback.
        super.onReceivedHttpError(view, request, errorResponse)
        if (errorOccurred || request?.isForMainFrame != true) {
            return
        }

        if(redirectedLink != null) {
            Logger2.e( "Error loading web view url called redirection link: $redirectedLink \n Navigation has been triggered: ${this.errorOccurred}")
            webView?.loadUrl(redirectedLink)
        }
        else if (null != errorCallback) {
            Logger2.e("Error loading web view url status code: ${errorResponse?.statusCode}::${errorResponse?.data} \n Navigation has been triggered: ${this.errorOccurred}")
            dialogError?.show()
            errorCallback.invoke(
                false,
                true
            )
        }
        // Reached only for main-frame HTTP errors, which then also block the error-code overload
        // from reporting.
        errorOccurred = true
    }


    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        Logger2.b("SSL Error: %d", error?.primaryError)
        // Cancelling stops the insecure load; the user sees only the generic network error text,
        // not the SSL error kind.
        handler?.cancel()
        // The click listener is empty, so OK only closes the dialog.
        PassingObjects.Dialog.ok(
            activity,
            null,
            activity?.getString(R.string.defaultNetworkErrorMessage),
            0,
            { _, _ -> }
        ).show()
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        Logger2.a("WARNING! Server sent redirect link. Intercepted URL request. Re-directing.")

        val loader = assetLoader
        if (loader != null && request.url.authority == "appassets.androidplatform.net") {
            return loader.shouldInterceptRequest(request.url)
        }
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Returns true on every path, so the WebView never navigates on its own; each target is either
     * loaded with view.loadUrl or handed to another activity.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Checks run in order and use contains, so a URL matching several patterns takes the first
        // branch; a mailto link containing penGuide still opens the email chooser.
        if (url.contains("mailto:")) {
            val mailto = Uri.parse(url)
            val emailIntent = Intent(Intent.ACTION_SENDTO, mailto)

            try {
                ActivityLauncher.startLoggedActivity(
                    Intent.createChooser(emailIntent, ""),
                    activity,
                    1
                )
            } catch (e: ActivityNotFoundException) {
                Logger2.d(
                    e,
                    "Trying to open an email viewer failed because an email client is not installed"
                )
            }
            view.reload()

        } else if (url == PATH_FOR_PRIVACY_EDGE_CASE){

            // The !! throws if this client was built without an activity.
            ActivityLauncher.startLoggedActivity(AgreementBottomSheetActivity.newIntent(activity!!, ConsentType.PRIVACY_NOTICE, ""),activity,1)

        }
        else if (url.contains("penGuide") || url.contains("Fmanual") || url.contains("/Payloads/IFU/")) view.loadUrl(url)
        else if (url.contains("smartpendeveloper")) {
            // Links containing smartpendeveloper open outside the app through ACTION_VIEW.
            ActivityLauncher.startLoggedActivity(Intent(Intent.ACTION_VIEW)
                .apply { data = Uri.parse(url) }, activity,1
            )
        }
        else       view.loadUrl(url)

        return true
    }

    companion object {
        /**
         * Compared by exact equality, so any added path or query skips the agreement branch.
         */
        const val PATH_FOR_PRIVACY_EDGE_CASE = "http://localhost/rwe/"
    }
}
