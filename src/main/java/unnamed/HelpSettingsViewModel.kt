package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** Navigation arguments of the pen help page; its destination declares none. */
class HelpSettingsViewModel : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HelpSettingsViewModel = HelpSettingsViewModel()
    }
}
