/*
 * Handles the answer to a scanned-pen dialog by kind.
 */
package unnamed

import android.content.DialogInterface
import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.torvodor.app.ui.common.BaseActivity2
import com.torvodor.app.ui.insulinpens.InsulinPenWizardActivity

/**
 * The answer to a dialog about scanned pens. Kind 1 (add the new pen): opens the pen wizard with the
 * pens already stored, which the scanned pen is checked against.
 */
class ActionClickListener4(
    private val kind: Int,
    private val pens: List<PenData>,
    private val activity: BaseActivity2
) : (DialogInterface, Int) -> Any? {
    override fun invoke(dialog: DialogInterface, which: Int): Any? {
        // toMutableList gives the wizard a new list, so the wizard's changes do not reach pens.
        // Other kinds do nothing.
        if (kind == 1) InsulinPenWizardActivity.start(activity, pens.toMutableList())
        // Unit is returned for every kind.
        return Unit
    }
}
