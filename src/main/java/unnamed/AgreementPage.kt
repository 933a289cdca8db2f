/*
 * Loads a stored agreement file into a web view, unless its activity is finishing.
 */
package unnamed

import android.app.Activity
import android.webkit.WebView

/** Shows a stored agreement file, scrolled to its anchor ("#name" or ""), in the run's web view. */
object AgreementPage {
    fun open(path: String, anchor: String, contentView: WebView?, activity: Activity?) {
        if (activity?.isFinishing == true) return
        // The anchor is appended to the path unchanged. A null activity still loads, and a null
        // web view loads nothing.
        contentView?.loadUrl("file://$path$anchor")
    }
}
