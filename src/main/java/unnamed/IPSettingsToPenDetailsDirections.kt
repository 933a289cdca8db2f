/*
 * Navigation action from the pen settings screen to its about screen, carrying five pen strings as
 * arguments.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jaldalin.app.cn.R

/** From a pen's settings to its about page (model, serial, manufacturer, software and hardware revision). */
data class IPSettingsToPenDetailsDirections(
    val penModel: String?,
    val penSerialNumber: String?,
    val penManufacturer: String?,
    val penSWRevision: String?,
    val penSpecification: String?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_IPSettingsFragment_to_IPSettingsAboutFragment

    /**
     * A new bundle is built on each call; null properties are stored as null, so all five keys are
     * always present.
     */
    override fun getArguments(): Bundle = Bundle().apply {
        putString("penModel", penModel)
        putString("penSerialNumber", penSerialNumber)
        putString("penManufacturer", penManufacturer)
        putString("penSWRevision", penSWRevision)
        putString("penSpecification", penSpecification)
    }
}
