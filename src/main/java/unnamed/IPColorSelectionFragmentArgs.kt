/*
 * Rebuilds the colour step's arguments from a navigation bundle and fails fast when either key is
 * absent.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.insulinpens.models.PenInfo

/** Navigation arguments of the wizard's colour step: the selected pen and the scan results. */
data class IPColorSelectionFragmentArgs(
    val penInfo: PenInfo?,
    val penScanResults: PenScanResults?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IPColorSelectionFragmentArgs {
            // The class loader is set first so that the bundle can unparcel PenInfo and
            // PenScanResults when they are read.
            bundle.classLoader = IPColorSelectionFragmentArgs::class.java.classLoader
            // A key that is present but holds null passes this check; only a missing key throws.
            if (!bundle.containsKey("penInfo")) {
                throw IllegalArgumentException("Required argument \"penInfo\" is missing and does not have an android:defaultValue")
            }
            if (!bundle.containsKey("penScanResults")) {
                throw IllegalArgumentException("Required argument \"penScanResults\" is missing and does not have an android:defaultValue")
            }
            // The casts are nullable, so a stored null becomes a null property, while a value of
            // another type throws ClassCastException.
            return IPColorSelectionFragmentArgs(
                bundle["penInfo"] as PenInfo?,
                bundle["penScanResults"] as PenScanResults?
            )
        }
    }
}
