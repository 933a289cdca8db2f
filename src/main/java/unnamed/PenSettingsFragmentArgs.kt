/*
 * Reads the serial number argument for the pen help screens.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** Navigation arguments of the pen help pages (contact support, instructions for use): the pen's serial number. */
data class PenSettingsFragmentArgs(val penSerialNumber: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PenSettingsFragmentArgs {
            bundle.classLoader = PenSettingsFragmentArgs::class.java.classLoader
            // Unlike PenNameState, a missing key yields a null serial instead of throwing.
            return PenSettingsFragmentArgs(bundle.getString("penSerialNumber"))
        }
    }
}
