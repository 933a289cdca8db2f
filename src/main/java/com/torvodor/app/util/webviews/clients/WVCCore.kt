/*
 * Drives a WebView's page loading: it shows a progress dialog when a page starts, dismisses it and
 * sets the activity title when the page finishes, sends some links to other apps, and serves
 * appassets requests through an optional WebViewAssetLoader. Until onLoadResource sets
 * resourceLoaded, each onPageStarted repeats the setup: progress dialog, JavaScript and text
 * autosizing, and a no-cache reload for the configured base URL. The two onReceivedError overloads
 * and onReceivedHttpError share navigationTriggered, so only the first error they act on loads
 * redirectUrl or shows the error dialog and calls errorCallback. assetLoader must be assigned
 * before requests arrive for local assets to be served.
 */
package com.torvodor.app.util.webviews.clients

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewAssetLoader

import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.core.ConfigTag
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.settings.AgreementView
import com.torvodor.app.util.extensions.Direction

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

import unnamed.StringProviderFactory
import unnamed.WebLinkOpener
import unnamed.p25
import unnamed.startIntent

open class WVCCore(var activity: Activity?, var progressDialog: PassingObjects.Dialog.Handle?,
                   var title: String? = null,
                   var webView: WebView? = null,
                   dialog: AlertDialog? = null,
                   private var errorCallback: ((wasSuccessful: Boolean, isForError: Boolean) -> Unit)? = null,
                   private var errorDialog: PassingObjects.Dialog.Handle? = null,
                   private var redirectUrl: String? = null
) : WebViewClient() {
    /**
     * Stays false until the WebView reports its first loaded resource; after that, onPageStarted
     * skips its setup for every later page.
     */
    private var resourceLoaded = false
    private val stringProvider = StringProviderFactory.create()
    /**
     * Shared by all three error handlers, so at most one redirect or error callback fires for the
     * life of this client.
     */
    private var navigationTriggered = false
    var assetLoader: WebViewAssetLoader? = null

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)

        resourceLoaded = true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progressDialog?.dismiss()
        p25.d.f("Webpage Title: ${view?.title}")

        title?.let {
            activity?.setTitle(it)
        }

        val originalUrl = view?.originalUrl
        val progress = view?.progress
        val currentUrl = view?.url
        p25.d.a("onPageFinished. \n" +
                "Info: originalUrl=$originalUrl\n" +
                "progress=$progress\n" +
                "currentUrl=$currentUrl\n" +
                "url=$url")
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // The block calls no suspending functions, so it runs straight through on the calling
        // thread.
        runBlocking(EmptyCoroutineContext) {
            try {
                if (!resourceLoaded) {
                    progressDialog?.show()
                    enableJavaScriptAndWebSettings()
                    webView?.webViewClient = this@WVCCore


                    // Matches when the URL contains the configured base URL string and caching is
                    // not yet off. The cache mode check prevents a reload loop: the reload below
                    // starts a new page, but by then the mode is LOAD_NO_CACHE and this branch is
                    // skipped.
                    if (App.countryConfig.getString(ConfigTag.NovoBaseURL)?.let { url?.contains(it) } == true &&
                        webView?.settings?.cacheMode != WebSettings.LOAD_NO_CACHE) {
                        webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
                        webView?.loadUrl(url)
                    }

                }
            } catch (e: Exception) {
                // Failures are only logged, so the page load carries on without the setup.
                p25.d.d(e, "Exception thrown when attempting to load webView with url: $url")
            }
        }
    }

    private fun enableJavaScriptAndWebSettings() {
        webView?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        webView?.settings?.javaScriptEnabled = true
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        p25.d.b("Error. Description: %s; Code: %d", error?.description, error?.errorCode)

    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        // Only the first main-frame error acts. The flag is set even when there is neither a redirect nor a
        // callback, so later errors are ignored for the life of this client.
        if (!navigationTriggered && request?.isForMainFrame == true) {
            if (redirectUrl != null) {
                p25.d.f("Error loading web view url called redirection link: $redirectUrl \n Navigation has been triggered: $navigationTriggered")
                webView?.loadUrl(redirectUrl!!)
            } else if(errorCallback != null) {
                p25.d.f("Error loading web view url status code: ${errorResponse?.statusCode}::${errorResponse?.data} \n Navigation has been triggered: $navigationTriggered")
                errorDialog?.show()
                errorCallback?.invoke(false, true)
            }
            navigationTriggered = true
        }
    }

    /**
     * handler.cancel() stops the load instead of proceeding past the certificate error, and the
     * user sees a generic network error alert.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        p25.d.b("SSL Error: %d", error?.primaryError)

        handler?.cancel()

        PassingObjects.Dialog.createAlert(activity,
                message = activity?.getString(R.string.defaultNetworkErrorMessage),
                onConfirmClicked = { dialog, _ -> dialog.dismiss() }).show()
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        p25.d.a("WARNING! Server sent redirect link. Intercepted URL request. Re-directing.")

        val loader = assetLoader
        // Only requests whose authority is the asset loader's host go to the loader; every other
        // request, or any request while assetLoader is null, gets default handling.
        if (loader != null && request.url.authority == "appassets.androidplatform.net") {
            // The first matching path handler that yields a response serves the request. An
            // appassets request that no handler serves returns null, so the WebView loads it
            // itself.
            return loader.shouldInterceptRequest(request.url)
        }
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Always returns true, so the WebView never loads a URL by itself; every branch either loads
     * it explicitly or hands it to another app. For example, "mailto:a@b" opens an ACTION_SENDTO
     * chooser and then reloads the current page.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val start = Direction.FORWARD
        if (url.contains("mailto:")) {
            val mt = Uri.parse(url)
            val intent = Intent(Intent.ACTION_SENDTO, mt)
            try {
                val chooser = Intent.createChooser(intent, "")
                startIntent(chooser, activity, start)
            } catch (ex: ActivityNotFoundException) {
                p25.d.d(ex, "Trying to open an email viewer failed because an email client is not installed")
            }
            // Runs whether or not the chooser started, so the view reloads its page even when no
            // email app is installed.
            view.reload()
        } else if(url == "http://localhost/rwe/") {
            val activity = activity
            // When no agreement intent can be built, the URL is handed to WebLinkOpener instead.
            val agreementIntent = AgreementView.createHelpIntent(activity, stringProvider, stringProvider.title)
            if (agreementIntent != null) {
                startIntent(agreementIntent, activity, start)
            } else {
                WebLinkOpener.openExternal(url, "", view, activity?.applicationContext)
            }
        } else if (url.contains("penGuide") ||
            url.contains("Fmanual") ||
            url.contains("/Payloads/IFU/")
        ) {
            // Guide and manual URLs load in this same WebView, like the final fallback branch.
            view.loadUrl(url)
        }
        else if (url.contains("smartpendeveloper")) {
            // Developer links open in an external viewer through ACTION_VIEW.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startIntent(intent, activity, start)
        } else
            view.loadUrl(url)
        return true
    }

    /**
     * Legacy error overload. It uses the same once-only redirect or callback logic as
     * onReceivedHttpError but has no main-frame check, and it does not call super.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        if (!navigationTriggered) {
            if (redirectUrl != null) {
                p25.d.f("Error loading web view url called redirection link: $redirectUrl \n Navigation has been triggered: $navigationTriggered")
                webView?.loadUrl(redirectUrl!!)
            } else if(errorCallback != null) {
                p25.d.f("Error loading web view url: $errorCode::$failingUrl \n Navigation has been triggered: $navigationTriggered")
                errorDialog?.show()
                errorCallback?.invoke(false, true)
            }
            // Set even when there is neither a redirect nor a callback, so every later error is
            // ignored.
            navigationTriggered = true
        }
    }

    companion object
}
