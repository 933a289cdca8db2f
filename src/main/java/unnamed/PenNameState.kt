/*
 * Writes and reads the "name" argument of the pen settings screen.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** Navigation arguments of the pen settings screen: the pen's name. */
data class PenNameState(val name: String?) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("name", name) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PenNameState {
            // The class loader is set before any value is read.
            bundle.classLoader = PenNameState::class.java.classLoader
            // The key must be present, but its value may be null: a null name is accepted and a
            // missing key throws.
            if (!bundle.containsKey("name")) {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            return PenNameState(bundle.getString("name"))
        }
    }
}
