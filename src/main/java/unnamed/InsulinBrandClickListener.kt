/*
 * Handles clicks on the insulin brand selection screen. In mode 0, with a brand selected, the
 * fragment's three flags choose the path. With no flag set, it saves the pen to preferences and
 * runs the selection coroutine on the view model's scope. When editing a note, it writes the brand
 * and type into the note and closes the activity. Otherwise it runs a save coroutine with a
 * message chosen by isHalfSheet.
 */
package unnamed

import android.view.View
import com.jaldalin.app.cn.R
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Mode 0 confirms a brand choice; any other mode (the back button) goes back a step.
 */
class InsulinBrandClickListener(val fragment: IPInsulinBrandSelectionFragment, val mode: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                fragment.clicked = true
                // Any one of the three flags sends the click to the else branch.
                if (!fragment.isSettingInsulin && !fragment.isEditingNote && !fragment.isHalfSheet) {
                    // With no selection, the only effect of the click is clicked = true.
                    if (fragment.selectedItem != null) {
                        fragment.insulinBrand = fragment.selectedItem
                        AppPrefs.setSelectedPen(fragment.context, fragment.penInfo)
                        (fragment.viewModel.scope as CoroutineScope).launch { InsulinBrandSelectionCoroutine(fragment).invoke() }
                    }
                } else {
                    val brand = fragment.selectedItem
                    if (brand != null) {
                        fragment.insulinBrand = brand
                        val activity = fragment.activity as? InsulinPenListActivity
                        if (fragment.isEditingNote) {
                            val note = activity?.editedNote
                            fragment.editedNote = note
                            // The stored brand is getBrandName's result for the item text, not the
                            // raw text.
                            note?.penDoseEntity?.insulinBrand = IPInsulinBrandSelectionFragment.getBrandName(fragment, brand.text)
                            fragment.editedNote?.penDoseEntity?.insulinType = fragment.insulinType?.getLocalizedName(fragment.context)
                            val editedNote = fragment.editedNote
                            if (editedNote != null && activity != null) {
                                activity.finishWithNote(editedNote)
                            }
                            // finish runs whether or not finishWithNote ran, and does nothing if
                            // the activity is not an InsulinPenListActivity.
                            activity?.finish()
                        } else {
                            val messageRes = if (fragment.isHalfSheet) R.string.novo_insulinPenSettings_dialogSetInsulinHalfSheet_message
                                else R.string.novo_insulinPenSettings_dialogSetInsulin_message
                            // lifecycleScope ties the save to the fragment's lifecycle, so it is
                            // cancelled when that lifecycle is destroyed.
                            fragment.lifecycleScope.launch { InsulinBrandSaveCoroutine(fragment, messageRes, activity)(this) }
                        }
                    }
                }
            }
            else -> {
                fragment.clicked = true
                NavigationHelper.findNavController(fragment).popBackStack()
            }
        }
    }
}
