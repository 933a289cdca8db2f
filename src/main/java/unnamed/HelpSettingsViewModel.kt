/*
 * Rebuilds the arguments from a Bundle; a missing penSerialNumber key gives a null serial.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** Navigation arguments of the pen help page: the pen's serial (IPSettingsToSerialDirections), which its contact page takes. */
class HelpSettingsViewModel(val penSerialNumber: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HelpSettingsViewModel = HelpSettingsViewModel(bundle.getString("penSerialNumber"))
    }
}
