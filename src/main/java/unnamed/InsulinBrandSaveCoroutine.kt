/*
 * Saves the insulin choice made on IPInsulinBrandSelectionFragment and reports the outcome in a
 * dialog. Without a selection it runs the fragment's checkInsulinBrand; with one it passes the
 * localized type name and brand text to brandSelectionCoroutine, each inside a child
 * coroutineScope. Only a true result stores the type and brand as defaults in AppPrefs and
 * schedules an upload with DataUploadJob. The OK dialog is shown either way, its listener gets the
 * result and the fragment, and the fragment keeps the dialog in alertDialog.
 */
package unnamed

import com.jaldalin.app.cn.R
import com.torvodor.app.jobs.DataUploadJob
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class InsulinBrandSaveCoroutine(
    private val fragment: IPInsulinBrandSelectionFragment,
    private val penIndex: Int,
    private val activity: InsulinPenListActivity?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val saved: Boolean = if (!fragment.hasSelection) {
            coroutineScope { fragment.checkInsulinBrand() }
        } else {
            val typeName = fragment.insulinType?.getLocalizedName(fragment.context)
            val brandName = fragment.insulinBrand?.text
            coroutineScope { brandSelectionCoroutine(fragment, typeName, brandName) }
        }
        if (saved) {
            AppPrefs.setDefaultInsulinType(fragment.context, fragment.insulinType)
            AppPrefs.setDefaultInsulinBrand(fragment.context, fragment.insulinBrand)
            val context = fragment.buttonBlue.context
            DataUploadJob.Companion.scheduleUpload(context)
        }
        val listener = InsulinDialogClickListener(saved, fragment, activity, 0)
        fragment.alertDialog = PassingObjects.Dialog.ok(
            fragment.activity,
            R.string.novo_insulinPenSettings_dialogSetInsulin_title,
            penIndex,
            listener
        ).show()
    }
}
