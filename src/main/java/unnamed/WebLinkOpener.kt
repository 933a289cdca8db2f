/*
 * A stateless opener that prefers an external app and falls back to an in-app WebView.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView

/** Opens web links outside the app's web views. */
object WebLinkOpener {
    /**
     * Hands the link to an app that views it (through a chooser with [chooserTitle] when one is
     * given); when no app can, or there is no context, [view] loads it instead.
     */
    fun openExternal(url: String, chooserTitle: String, view: WebView?, context: Context?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // An empty title skips the chooser and hands the intent straight to the system.
        val toStart = if (chooserTitle.isEmpty()) intent else Intent.createChooser(intent, chooserTitle)
        // NEW_TASK lets a context that is not an activity start the intent.
        toStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            if (context != null) {
                context.startActivity(toStart)
                return
            }
        } catch (e: ActivityNotFoundException) {
            Logger2.warn("No app opens %s, loading it in the web view", url)
        }
        // Reached when context is null or no app handled the intent; if view is also null, the
        // link goes nowhere.
        view?.loadUrl(url)
    }
}
