package unnamed

import android.content.DialogInterface
import com.torvodor.app.ui.account.AccountProfileUpdateActivity

/** OK on the profile screen's offline notice (kind 0): the profile cannot be loaded, so the screen closes. */
class ProfileOkListener(private val activity: AccountProfileUpdateActivity, private val kind: Int) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        activity.finish()
    }
}
