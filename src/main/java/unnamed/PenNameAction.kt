/*
 * Navigates to a pen's settings with its name as the argument.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jaldalin.app.cn.R

/** From the pen list to the settings of one pen, carrying the pen's name. */
data class PenNameAction(val name: String?) : NavDirections {
    override fun getActionId(): Int = R.id.action_insulinPenListFragment_to_IPSettingsFragment

    /**
     * Builds the bundle with PenNameState, so fromBundle reads the same "name" key.
     */
    override fun getArguments(): Bundle = PenNameState(name).toBundle()
}
