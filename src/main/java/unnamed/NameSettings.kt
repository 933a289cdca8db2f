/*
 * A data class that implements NavArgs; fromBundle builds it from a Bundle, and either field is
 * null when its key is absent.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** Navigation arguments of the pen name page: the pen's name, and its serial, under which the new name is stored. */
data class NameSettings(val name: String?, val penSerialNumber: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NameSettings {
            bundle.classLoader = NameSettings::class.java.classLoader
            return NameSettings(bundle.getString("name"), bundle.getString("penSerialNumber"))
        }
    }
}
