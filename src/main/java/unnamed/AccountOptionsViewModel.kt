/*
 * A one-item settings list built when the model is created. The title is read from the app context
 * at that moment, so a later locale change does not update it.
 */
package unnamed

import androidx.navigation.findNavController
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import java.lang.ref.WeakReference

/** The account options list: deleting the account, which opens its information page first. */
class AccountOptionsViewModel : ScopedViewModel(WeakReference<Any>(null)) {
    /**
     * Navigation uses the NavController found from the clicked view, so the view must sit inside a
     * navigation host.
     */
    val items: List<SettingsItem> = listOf(
        SettingsItem(
            App.appContext.getString(R.string.deleteAccountTitle),
            clickAction = { view -> view.findNavController().navigate(R.id.DeleteAccountInfoFragment) },
        )
    )
}
