/*
 * Handles a failed profile load by closing the profile screen.
 */
package unnamed

import com.torvodor.app.ui.account.AccountProfileUpdateActivity

/**
 * A failed profile load on the profile screen (kind 1): the network error dialog, whose OK closes
 * the screen, as there is no profile to show.
 */
class AccountProfileErrorHandler(private val kind: Int, private val activity: AccountProfileUpdateActivity) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        // With no error there is nothing to report, so the screen closes without a dialog.
        if (error == null) {
            activity.finish()
            return
        }
        // The dialog's OK callback ignores its arguments and only closes the screen.
        NetworkErrorDialogs.showNetworkErrorDefault(activity, error) { _, _ -> activity.finish() }
    }
}
