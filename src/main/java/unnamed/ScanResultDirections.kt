/*
 * Builds the navigation action to the pen colour step and carries its arguments in a Bundle.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.insulinpens.models.PenInfo

/** From the scan result to the colour step, with the scan results and the chosen pen. */
data class ScanResultDirections(val penScanResults: PenScanResults?, val selectedPen: PenInfo?) : NavDirections {
    override fun getActionId(): Int = R.id.action_insulinPenScanResultFragment_to_insulinPenColorSelectionFragment

    /**
     * The keys must match the colour step's argument names; selectedPen travels as penInfo, and
     * either value may be null.
     */
    override fun getArguments(): Bundle = Bundle().apply {
        putParcelable("penScanResults", penScanResults)
        putParcelable("penInfo", selectedPen)
    }
}
