package unnamed

import com.jaldalin.app.cn.R
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsAboutFragment

/**
 * Shows a loading dialog on IPSettingsAboutFragment until the consent check completes
 */

class AboutDialogLoader(
    private val fragment: IPSettingsAboutFragment,
    private val activity: androidx.fragment.app.FragmentActivity
) {
    suspend fun load() {
        // The dialog is stored on the fragment so it can be dismissed after the consent check returns.
        fragment.pendingDialog = PassingObjects.Dialog.progress(fragment.activity, false, R.string.loading).show()
        TypeCheckerContext(0).checkNovoConsent(activity, null, false)
        fragment.pendingDialog?.dismiss()
    }
}
