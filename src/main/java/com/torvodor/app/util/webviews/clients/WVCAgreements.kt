/*
 * When the page finishes loading, this scrolls to the anchor named in the URL fragment. A
 * coroutine then waits until the WebView reports full progress, dismisses the progress dialog and
 * switches the agreement controls. If showAgreement is true, the radio group is shown; if false,
 * the checkbox is shown; the text view is hidden either way. If the wait throws, the error goes to
 * NetworkErrorHandler and the views are left as they were.
 */
package com.torvodor.app.util.webviews.clients

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.TextView
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.common.NetworkErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DialogUtils
import unnamed.p25
import java.net.MalformedURLException
import java.net.URL

class WVCAgreements (
    var activity2: Activity?,      // Holds the Activity
    var dialogParams: PassingObjects.Dialog.Progress?,       // Passes in a progress dialog
    var title2: String?,
    var webView2: WebView?,
    var showAgreement: Boolean,
    var agreeCheckBox: CheckBox?,
    var agreementText: TextView?,
    var optionsGroup: RadioGroup?,
    private val coroutineScope: CoroutineScope
) : WVCCore(
    activity2,
    dialogParams,
    title2,
    webView2
) {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // A null or unparseable url gives null here instead of an exception, so the scroll step is
        // skipped.
        val fullUrl = try { URL(url) } catch (e: MalformedURLException) { null }

        // ref is the part after '#'. For a URL ending in #section2, the script scrolls to the
        // element with id section2. An empty fragment scrolls nothing.
        if (fullUrl != null && !fullUrl.ref.isNullOrEmpty() && view != null) {
            view.loadUrl("javascript:window.scrollwebview.scrollTo(0, document.getElementById('${fullUrl.ref}').offsetTop);")
        }

        // Runs on the scope passed in, so cancelling that scope also ends the polling below.
        coroutineScope.launch {
            val tag = "performNetworkRequest"
            val activity = activity2
            val progressDialog = dialogParams?.alertDialog
            p25.c(tag).a("----------")
            p25.c(tag).a("About to perform a network request")
            p25.c(tag).a("\t\tLocation: ${activity?.localClassName}")
            p25.c(tag).a("\t\tName: WVCAgreements onPageFinished()")

            var error: Throwable? = null
            val result: Any? = try {
                withContext(Dispatchers.IO) {
                    // The polling reads webView2, so it runs on the main thread; delay suspends
                    // the coroutine instead of blocking that thread.
                    withContext(Dispatchers.Main) {
                        // Polls the WebView until the page reports full progress
                        var i = webView2?.progress ?: 0

                        // Checks every 100 ms. A null webView2 counts as progress 0, so the loop
                        // keeps going until the coroutine is cancelled.
                        while (i < 100) {
                            delay(100)
                            i = webView2?.progress ?: 0
                        }

                        i
                    }
                }
            } catch (e: Throwable) {
                error = e
                null
            }

            p25.c(tag).a("Network request result: $result")
            if (progressDialog != null) {
                DialogUtils.dismissSafely(progressDialog, "CoroutineUtils.performNetworkRequest()")
            }
            p25.c(tag).a("Dismissed the progress dialog")
            // The wait returns the progress Int, so this cast gives false. The branch below
            // therefore depends on whether result is null, that is, on whether the wait threw.
            val booleanValue = (result as? Boolean) ?: false
            p25.c(tag).a("The result as a boolean: $booleanValue")

            if (result == null && !booleanValue) {
                p25.c(tag).a("Request was NOT successful; invoking onFailure() or handling error")
                NetworkErrorHandler.showError(activity, error)
            } else {
                p25.c(tag).a("Request was successful; invoking onSuccess()")
                if (showAgreement) {
                    agreeCheckBox?.visibility = View.GONE
                    agreementText?.visibility = View.GONE
                    optionsGroup?.visibility = View.VISIBLE
                } else {
                    agreeCheckBox?.visibility = View.VISIBLE
                    agreementText?.visibility = View.GONE
                    optionsGroup?.visibility = View.GONE
                }
            }

            p25.c(tag).a("Done with performNetworkRequest()")
            p25.c(tag).a("----------")
        }
    }
}
