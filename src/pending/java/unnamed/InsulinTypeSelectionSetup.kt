package unnamed

import com.jaldalin.app.cn.R
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.selection.insulin.type.IPInsulinTypeSelectionFragment
import kotlinx.coroutines.coroutineScope

suspend fun insulinTypeSelectionSetup(fragment: IPInsulinTypeSelectionFragment) {
    fragment.recyclerView = fragment.binding.insulinSelectionRecyclerView
    fragment.nextButtonGrey = fragment.binding.insulinSelectionButtonNextGrey
    fragment.nextButtonBlue = fragment.binding.insulinSelectionButtonNextBlue

    // Default button look, set before the mode branch, which changes only labels and flags.
    val bg = DialogUtils.getDrawable(fragment.context, R.drawable.button_white_bordered)
    fragment.viewModel.buttonBackground.setValue(bg)
    var color = DialogUtils.getColor(fragment.context, R.color.grey_subtext)
    fragment.viewModel.buttonTextColor.setValue(color)
    fragment.viewModel.enabledFlag.setValue(true)

    val ipInsulin = fragment.ipInsulin
    val ipAdd = fragment.ipAdd
    val ipEdit = fragment.ipEdit
    // Any one of the three flags puts the screen in edit mode.
    if (ipInsulin || ipAdd || ipEdit) {
        fragment.isEditMode = true
        InsulinPenListActivity.hideActionBar(fragment.activity)
        fragment.viewModel.titleText.setValue(fragment.getString(R.string.novo_edit_insulin_type))
        fragment.viewModel.loadingFlag.setValue(true)
        fragment.viewModel.visibleFlag.setValue(true)
        fragment.viewModel.primaryText.setValue(fragment.getString(R.string.cancel))
        fragment.viewModel.secondaryText.setValue(fragment.getString(R.string.next))
    } else {
        val activity = fragment.activity
        // A detached fragment has no activity, so the title is skipped.
        if (activity != null) {
            activity.setTitle(fragment.getString(R.string.novo_insulin_selection))
        }
        fragment.isEditMode = false
        fragment.viewModel.visibleFlag.setValue(false)
        fragment.viewModel.secondaryText.setValue(fragment.getString(R.string.next))
    }
    fragment.viewModel.subtitleText.setValue(fragment.getString(R.string.novo_insulin_selection_topText))
    fragment.fragmentHost?.attach(fragment)

    val type = fragment.insulinType
    // resetSelection discards a stored type so nothing starts preselected.
    fragment.selectedInsulinType = if (type == null || fragment.resetSelection) null else type

    val ctx = fragment.binding.root.context
    val baseInsulins = InsulinTypeRepositoryCompanion.getInsulinTypes(ctx)
    val flat = SequenceUtils.toArrayList(baseInsulins)
    val lifecycleAdapter =
        SelectionAdapter(fragment::onItemClicked)
    fragment.initAdapter(lifecycleAdapter, flat)

    // Returns only after any coroutines InsulinTypeSelectionCollector starts in this scope finish.
    coroutineScope {
        InsulinTypeSelectionCollector(fragment)
    }
}
