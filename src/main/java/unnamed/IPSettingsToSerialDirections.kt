/*
 * Navigation action from pen settings to the help screen; the bundle always holds penSerialNumber,
 * null when the serial is null.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jaldalin.app.cn.R

/** From a pen's settings to its help pages, carrying the pen's serial number. */
data class IPSettingsToSerialDirections(val penSerialNumber: String?) : NavDirections {
    override fun getActionId(): Int = R.id.action_IPSettingsFragment_to_IPSettingsHelpFragment

    override fun getArguments(): Bundle = Bundle().apply { putString("penSerialNumber", penSerialNumber) }
}
