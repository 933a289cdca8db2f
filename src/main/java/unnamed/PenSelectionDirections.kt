/*
 * Navigates from pen selection to the scan step with the chosen pen and the insulin choices.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jaldalin.app.cn.R
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.PenInfo

/** From the wizard's pen selection to the scan step, with the chosen pen and the insulin types. */
data class PenSelectionDirections(val penInfo: PenInfo?, val insulinTypes: Array<InsulinType>) : NavDirections {
    override fun getActionId(): Int = R.id.action_IPSelectionFragment_to_insulinPenScanFragment

    override fun getArguments(): Bundle = Bundle().apply {
        // A null penInfo is stored as a null parcelable under the key.
        putParcelable("penInfo", penInfo)
        putParcelableArray("insulinTypes", insulinTypes)
    }
}
