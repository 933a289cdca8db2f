/*
 * Drives a WebView whose title comes from a resource string. Navigations to the same host are
 * reloaded with token, platform and language headers, and an SSL error cancels the load and may
 * show a closing dialog. The headers are built once at construction, and the trusted host is fixed
 * from the first page URL seen.
 */
package com.torvodor.app.util.webviews.clients

import android.app.Activity
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.jaldalin.app.cn.R
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.types.Out
import unnamed.AppUtils2
import unnamed.ConnectionListener
import unnamed.PrefsReader
import unnamed.p25

class WVCConnectedApps(
    var activity3: Activity?,
    var connectionListener: ConnectionListener?,
    totalRealReadingMinutes: Int,
    var shownUnrecoverableError: Out<Boolean>
) : WVCCore (activity3, null, activity3!!.getString(
    R.string.menuConnectedApps))  {

    var headers: Map<String, String>

    init {
        val auth = PrefsReader.resolveUserToken(activity3, true)

        val customHeaders = mapOf(
            "x-newyu-token" to (auth ?: ""),
            "Abbott-ADC-App-Platform" to AppUtils2.getUserAgent(activity3)
        ).toMutableMap()

        activity3?.getString(R.string.acceptLanguageHeader)?.let {
            customHeaders["Accept-Language"] = it
        }

        headers = customHeaders
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        activity3?.setTitle(title)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        p25.d.b("SSL Error: %d", error?.primaryError)

        // The load is always cancelled. The Out flag can be shared, so only the first error among
        // holders of the same flag shows the dialog, and its button finishes the activity.
        handler?.cancel()
        if (!shownUnrecoverableError.value) {
            shownUnrecoverableError.value = true
            PassingObjects.Dialog.create(
                activity3,
                null,
                activity3?.getString(R.string.defaultNetworkErrorMessage),
                0,
                buttonPositiveAction = { _, _ -> activity3?.finish() }
            ).show()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val target = request?.url
        if (isSameHost(view, target)) {
            view?.loadUrl(target?.toString(), headers)
        } else {
            target?.toString()?.let { view?.loadUrl(it) }
        }
        // Returning true stops the WebView from navigating by itself; every target is loaded here,
        // with headers only when the host matches.
        return true
    }

    private var trustedHost: String? = null

    private fun isSameHost(view: WebView?, target: Uri?): Boolean {
        // The host comes from the first non-null view.url and is then cached, so later checks
        // compare against it. Matching ignores case, so Example.com equals example.com.
        val currentHost = trustedHost
            ?: view?.url?.let { Uri.parse(it).host }?.also { trustedHost = it }
            ?: return false
        return target?.host?.equals(currentHost, ignoreCase = true) == true
    }
}
