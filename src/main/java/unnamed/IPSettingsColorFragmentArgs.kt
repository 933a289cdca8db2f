/*
 * Reads the four navigation arguments of the pen colour settings screen from a Bundle. fromBundle
 * first sets the bundle's class loader to this class's loader so the parcelled PenColor array can
 * be unmarshalled. It then requires every key to be present and throws IllegalArgumentException
 * for any missing one. penModel and penSerialNumber may still come back null when the key exists
 * with a null value, while a null penColors array is rejected. The parcelable array is copied
 * element by element into a typed Array<PenColor>, so an element of another type fails with
 * ClassCastException.
 */
package unnamed

import android.os.Bundle
import com.torvodor.app.insulinpens.models.PenColor

data class IPSettingsColorFragmentArgs(
  val penModel: String?,
  val penColor: Int,
  val penSerialNumber: String?,
  val penColors: Array<PenColor>,
) : androidx.navigation.NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): IPSettingsColorFragmentArgs {
      bundle.classLoader = IPSettingsColorFragmentArgs::class.java.classLoader
      val penModel: String?
      if (bundle.containsKey("penModel")) {
        penModel = bundle.getString("penModel")
      } else {
        throw IllegalArgumentException("Required argument \"penModel\" is missing and does not have an android:defaultValue")
      }
      val penColor: Int
      if (bundle.containsKey("penColor")) {
        penColor = bundle.getInt("penColor")
      } else {
        throw IllegalArgumentException("Required argument \"penColor\" is missing and does not have an android:defaultValue")
      }
      val penSerialNumber: String?
      if (bundle.containsKey("penSerialNumber")) {
        penSerialNumber = bundle.getString("penSerialNumber")
      } else {
        throw IllegalArgumentException("Required argument \"penSerialNumber\" is missing and does not have an android:defaultValue")
      }
      val penColors: Array<PenColor>
      if (bundle.containsKey("penColors")) {
        val __array = bundle.getParcelableArray("penColors")
        if (__array != null) {
          penColors = Array(__array.size) { __array[it] as PenColor }
        } else throw java.lang.IllegalArgumentException("Argument \"penColors\" is marked as non-null but was passed a null value.")
      } else throw IllegalArgumentException("Required argument \"penColors\" is missing and does not have an android:defaultValue")
      return IPSettingsColorFragmentArgs(penModel, penColor, penSerialNumber, penColors)
    }
  }

}
