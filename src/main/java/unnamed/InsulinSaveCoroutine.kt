/*
 * Saves the insulin chosen in the settings dialog, then moves on. When a pen selection is being
 * updated, the brand text and localized type name go straight to the data gateway; otherwise a
 * separate validity check decides success. On success, the choices become the app defaults, an
 * upload is scheduled, the dialog closes, and the screen either hands scan results back to the pen
 * list activity or navigates up. On failure, an error dialog is shown.
 */
package unnamed

import android.content.DialogInterface
import android.view.View
import androidx.navigation.fragment.findNavController
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.database.pas.updateNewDosesInsulin
import com.torvodor.app.jobs.DataUploadJob
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.penlist.settings.insulin.IPSettingsInsulinFragment
import kotlinx.coroutines.coroutineScope

suspend fun insulinSaveCoroutine(param: IPSettingsInsulinFragment, view: View, dialog: DialogInterface) {
    val result = if (param.updatePenSelection) {
        val brand = param.insulinBrand
        val brandText = brand?.text
        val insulinType = param.insulinType
        val insulinTypeName = insulinType?.localizedName(param.context)
        // A missing brand or type is stored as an empty string.
        val storeResult = coroutineScope { App.dataGateway.updateNewDosesInsulin(brandText.orEmpty(), insulinTypeName.orEmpty()) }
        storeResult
    } else {
        val validityResult = coroutineScope { insulinSettingsValidityCoroutine(param) }
        validityResult
    }

    if (result) {
        AppPrefs.setDefaultInsulinType(param.context, param.insulinType)
        AppPrefs.setDefaultInsulinBrand(param.context, param.insulinBrand)
        DataUploadJob.scheduleUpload(view.context)
        dialog.dismiss()
        if (param.updatePenSelection) {
            val activity = param.activity
            val finishActivity = activity as InsulinPenListActivity?
            if (finishActivity != null) {
                val penScanResults = param.penScanResults
                finishActivity.finishWithScanResults(penScanResults)
            }
        } else {
            val navController = param.findNavController()
            navController.navigateUp()
        }
        return
    }

    val activity = param.activity
    val errorDialog = PassingObjects.Dialog.ok(activity, "Error storing new insulin", "Please try again or with a different pen", R.drawable.ic_modal_caution, CancelAction(11))
    val shown = errorDialog.show()
    // The shown error dialog is kept on the fragment.
    param.alertDialog = shown
    return
}
