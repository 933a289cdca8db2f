/*
 * Rebuilds the brand step's five arguments from a navigation bundle; every key must be present,
 * though each may hold null.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.insulinpens.models.InsulinBrand
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.PenInfo

/** Navigation arguments of the wizard's insulin brand step. */
data class IPInsulinBrandSelectionFragmentArgs(
    val insulinType: InsulinType?,
    val insulinBrand: InsulinBrand?,
    val penName: String?,
    val scanResults: PenScanResults?,
    val penInfo: PenInfo?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IPInsulinBrandSelectionFragmentArgs {
            // Setting the class loader first lets the bundle unparcel the app's own types.
            bundle.classLoader = IPInsulinBrandSelectionFragmentArgs::class.java.classLoader
            // Keys are checked in this order, so the message names the first missing one; e.g. a
            // bundle lacking both penName and penInfo reports penName.
            for (key in listOf("insulinType", "insulinBrand", "penName", "scanResults", "penInfo")) {
                if (!bundle.containsKey(key)) {
                    throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
                }
            }
            // penName is read with getString, which returns null for a non-string value, while the
            // casts would throw.
            return IPInsulinBrandSelectionFragmentArgs(
                bundle["insulinType"] as InsulinType?,
                bundle["insulinBrand"] as InsulinBrand?,
                bundle.getString("penName"),
                bundle["scanResults"] as PenScanResults?,
                bundle["penInfo"] as PenInfo?
            )
        }
    }
}
