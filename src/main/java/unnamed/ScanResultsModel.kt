/*
 * Rebuilds the scan step's arguments from a navigation Bundle and throws IllegalArgumentException
 * as soon as a required key is absent.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.PenInfo

/** Navigation arguments of the wizard's scan step: the chosen pen and the insulin types. */
data class ScanResultsModel(val penInfo: PenInfo?, val insulinTypes: Array<InsulinType>) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScanResultsModel {
            // Uses this class's loader so the Parcelable values unmarshal with the app's classes.
            bundle.classLoader = ScanResultsModel::class.java.classLoader
            // penInfo must be present as a key, but its value may be null.
            if (!bundle.containsKey("penInfo")) {
                throw IllegalArgumentException("Required argument \"penInfo\" is missing and does not have an android:defaultValue")
            }
            // Each array element is cast to InsulinType; a missing array throws, while an empty
            // one yields an empty array.
            val insulinTypes = bundle.getParcelableArray("insulinTypes")?.map { it as InsulinType }?.toTypedArray()
                ?: throw IllegalArgumentException("Required argument \"insulinTypes\" is missing and does not have an android:defaultValue")
            return ScanResultsModel(bundle["penInfo"] as PenInfo?, insulinTypes)
        }
    }
}
