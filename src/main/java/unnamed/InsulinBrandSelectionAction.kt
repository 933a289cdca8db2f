/*
 * Navigation directions that carry the wizard's scan results, pen, insulin type and brand to the
 * setup-complete destination. The action id picks the graph edge, and getArguments packs the four
 * values.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.insulinpens.models.InsulinBrand
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.PenInfo

/** From the brand step to setup complete (its four arguments), with the wizard's selections. */
data class InsulinBrandSelectionAction(
    val penScanResults: PenScanResults?,
    val selectedPen: PenInfo?,
    val insulinType: InsulinType?,
    val insulinBrand: InsulinBrand?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_IPInsulinBrandSelectionFragment_to_IPSetupCompleteFragment

    /**
     * A new bundle is built on each call, and null values are still put under their keys.
     */
    override fun getArguments(): Bundle = Bundle().apply {
        putParcelable("penScanResults", penScanResults)
        putParcelable("selectedPen", selectedPen)
        putParcelable("insulinType", insulinType)
        putParcelable("insulinBrand", insulinBrand)
    }
}
