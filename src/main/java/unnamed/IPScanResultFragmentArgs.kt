/*
 * Holds the four navigation arguments of a scan-result screen and rebuilds them from a Bundle.
 * fromBundle checks the keys in a fixed order: penScanResults, then selectedPen, then
 * insulinTypes, then shouldShowError. It throws on the first key that is missing, so a Bundle
 * lacking several keys reports only the earliest one. The two nullable arguments still need their
 * key to be present; only their value may be null.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.PenInfo
import java.io.Serializable

data class IPScanResultFragmentArgs(
    val penScanResults: PenScanResults?,
    val selectedPen: PenInfo?,
    val insulinTypes: Array<InsulinType>,
    val shouldShowError: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IPScanResultFragmentArgs {
            // Sets the Bundle's class loader before any value is read, so Parcelable values of app
            // classes are unmarshalled with a loader that can find those classes.
            bundle.classLoader = IPScanResultFragmentArgs::class.java.classLoader

            val penScanResults: PenScanResults?
            if (bundle.containsKey("penScanResults")) {
                if (Parcelable::class.java.isAssignableFrom(PenScanResults::class.java) || Serializable::class.java.isAssignableFrom(PenScanResults::class.java)) {
                    // The key must exist, but its value may be null: a Bundle that maps
                    // penScanResults to null still yields args whose penScanResults is null.
                    penScanResults = bundle["penScanResults"] as PenScanResults?
                    if (bundle.containsKey("selectedPen")) {
                        val selectedPen: PenInfo?
                        if (Parcelable::class.java.isAssignableFrom(PenInfo::class.java) || Serializable::class.java.isAssignableFrom(PenInfo::class.java)) {
                            selectedPen = bundle["selectedPen"] as PenInfo?
                            if (bundle.containsKey("insulinTypes")) {
                                val parcelables = bundle.getParcelableArray("insulinTypes")
                                // Unlike the two nullable arguments above, a present key holding a
                                // null array is rejected. Each element is cast to InsulinType, so
                                // an element of any other type throws ClassCastException.
                                val insulinTypes = parcelables?.map { it as InsulinType }?.toTypedArray() ?: throw IllegalArgumentException("Argument \"insulinTypes\" is marked as non-null but was passed a null value.")
                                return if (bundle.containsKey("shouldShowError")) {
                                    // getBoolean is reached only after containsKey has passed, so
                                    // its false default for absent keys never hides a missing
                                    // argument.
                                    IPScanResultFragmentArgs(penScanResults, selectedPen, insulinTypes, bundle.getBoolean("shouldShowError"))
                                } else {
                                    throw IllegalArgumentException("Required argument \"shouldShowError\" is missing and does not have an android:defaultValue")
                                }
                            } else {
                                throw IllegalArgumentException("Required argument \"insulinTypes\" is missing and does not have an android:defaultValue")
                            }
                        } else {
                            val className = PenInfo::class.java.name
                            throw UnsupportedOperationException("$className must implement Parcelable or Serializable or must be an Enum.")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"selectedPen\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    val className = PenScanResults::class.java.name
                    throw UnsupportedOperationException("$className must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"penScanResults\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
