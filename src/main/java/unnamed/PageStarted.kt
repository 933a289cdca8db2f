/*
 * Shows the loading dialog when one exists and its alert is not already visible; a null alert
 * counts as not visible.
 */
package unnamed

/** A page began to load in the client's web view: the loading dialog shows until onPageFinished dismisses it. */
suspend fun pageStarted(client: InAppWebViewClient, url: String?) {
    Logger2.a("onPageStarted. url=$url")
    val dialog = client.dialog ?: return
    if (dialog.alertDialog?.isShowing != true) {
        dialog.show()
    }
}
