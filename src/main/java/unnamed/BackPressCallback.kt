/*
 * One handler serves both the AndroidX back dispatcher and the platform back callback, since
 * onBackInvoked just runs handleOnBackPressed.
 */
package unnamed

import android.webkit.WebView
import android.window.OnBackInvokedCallback
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Back inside a web page (kind 1): goes back in the web view's history while it has one, else
 * lets the host activity handle back as usual.
 */
class BackPressCallback(
    private val webView: WebView?,
    private val fragment: Fragment,
    private val owner: Any?,
    private val kind: Int
) : OnBackPressedCallback(true), OnBackInvokedCallback {

    override fun handleOnBackPressed() {
        val view = webView
        // Any kind other than 1, a null view or an empty history falls through to the activity.
        if (kind == 1 && view != null && view.canGoBack()) {
            view.goBack()
            return
        }
        // Turning itself off first stops the dispatcher from handing this same press straight back
        // here, which would recurse.
        isEnabled = false
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onBackInvoked() {
        handleOnBackPressed()
    }
}
