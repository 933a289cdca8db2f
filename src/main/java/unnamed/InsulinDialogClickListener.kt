/*
 * Dialog button handler built with the outcome of a save. It either leaves the brand page or shows
 * a retry alert.
 */
package unnamed

import android.content.DialogInterface
import com.jaldalin.app.cn.R
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment

/**
 * OK on the brand page's "insulin set" dialog (kind 0), told whether the save worked. Saved: the
 * dialog closes, then the half sheet hands the scan back to the pen list and every other flow goes
 * up one page. Not saved: an error alert is shown and kept in the page's alertDialog.
 */
class InsulinDialogClickListener(
    private val saved: Boolean,
    private val fragment: IPInsulinBrandSelectionFragment,
    private val activity: InsulinPenListActivity?,
    private val kind: Int
) : (DialogInterface, Int) -> Any? {
    override fun invoke(dialog: DialogInterface, which: Int): Any? {
        if (saved) {
            dialog.dismiss()
            // In a half sheet the scan results go back through the activity. When the activity is
            // null, nothing happens after the dismiss.
            if (fragment.isHalfSheet) {
                activity?.finishWithScanResults(fragment.scanResults)
            } else {
                NavigationHelper.findNavController(fragment).navigateUp()
            }
        } else {
            // On this path the first dialog is never dismissed. The new alert is stored on the
            // fragment so the page can reach it later.
            fragment.alertDialog = PassingObjects.Dialog.ok(activity, "Error storing new insulin", "Please try again or with a different pen", R.drawable.ic_modal_caution, CancelAction(11)).show()
        }
        // The function type returns Any?, so Unit is returned explicitly.
        return Unit
    }
}
