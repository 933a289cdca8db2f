/*
 * Prepares the insulin-type selection screen. It copies the binding's list and two buttons into
 * fragment fields, seeds the view model's LiveData values, picks edit or plain selection mode and
 * sets the preselected type. It then loads the insulin types into the adapter and finally suspends
 * in InsulinTypeSelectionCollector until that completes. Everything the collector can reach
 * through the fragment is set before it starts.
 */
package unnamed

import com.jaldalin.app.cn.R
import com.torvodor.app.insulinpens.models.Pen
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.selection.insulin.type.IPInsulinTypeSelectionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun insulinTypeSelectionSetup(fragment: IPInsulinTypeSelectionFragment) {
    fragment.recyclerView = fragment.getBinding().itemList
    fragment.buttonGrey = fragment.getBinding().secondaryButton
    fragment.buttonBlue = fragment.getBinding().primaryButton

    val bg = DialogUtils.getDrawable(fragment.context, R.drawable.button_white_bordered)
    fragment.viewModel.buttonBackground.setValue(bg)
    var color = DialogUtils.getColor(fragment.context, R.color.grey_subtext)
    fragment.viewModel.buttonTextColor.setValue(color)
    fragment.viewModel.enabledFlag.setValue(true)

    val ipInsulin = fragment.isPenMissing
    val ipAdd = fragment.fromNote
    val ipEdit = fragment.fromExtras
    // Any one of the three flags selects edit mode, which makes items selectable, hides the action
    // bar and shows a loading state with Cancel and Next texts.
    if (ipInsulin || ipAdd || ipEdit) {
        fragment.selectable = true
        InsulinPenListActivity.hideActionBar(fragment.activity)
        fragment.viewModel.titleText.setValue(fragment.getString(R.string.novo_edit_insulin_type))
        fragment.viewModel.loadingFlag.setValue(true)
        fragment.viewModel.visibleFlag.setValue(true)
        fragment.viewModel.primaryText.setValue(fragment.getString(R.string.cancel))
        fragment.viewModel.secondaryText.setValue(fragment.getString(R.string.next))
    } else {
        // In the other mode the activity title is set only when the fragment is attached, and
        // primaryText is left unchanged.
        val activity = fragment.activity
        if (activity != null) {
            activity.setTitle(fragment.getString(R.string.novo_insulin_selection))
        }
        fragment.selectable = false
        fragment.viewModel.visibleFlag.setValue(false)
        fragment.viewModel.secondaryText.setValue(fragment.getString(R.string.next))
    }
    fragment.viewModel.subtitleText.setValue(fragment.getString(R.string.novo_insulin_selection_topText))
    (fragment.activity as? ParentActivityHolder)?.bindPenItem(fragment)

    val type = fragment.insulinType
    // A stored type is dropped whenever resetSelection is true.
    fragment.selectedItem = if (type == null || fragment.resetSelection) null else type

    val ctx = fragment.getBinding().root.context
    val baseInsulins = InsulinTypeRepositoryCompanion.getInsulinTypes(ctx)
    val flat = baseInsulins.toMutableList<Pen>()
    val lifecycleAdapter =
        fragment.getAdapter()
    fragment.loadItems(lifecycleAdapter, flat)

    coroutineScope(
        InsulinTypeSelectionCollector(fragment, null) as suspend CoroutineScope.() -> Unit
    )
}
