package unnamed

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListAdapter
import com.jaldalin.app.cn.R
import com.torvodor.app.core.AppError
import com.torvodor.app.insulinpens.isUserAMinor
import com.torvodor.app.insulinpens.models.InsulinBrand
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment

/**
 * Without any of fromScan, fromSettings or fromOther the page opens with no selection. Any of them
 * opens it with the back and save buttons.
 */
suspend fun setupInsulinBrandSelection(fragment: IPInsulinBrandSelectionFragment) {
    fragment.recyclerView = fragment.binding.itemList
    fragment.buttonGrey = fragment.binding.secondaryButton
    fragment.buttonBlue = fragment.binding.primaryButton
    fragment.screenState().buttonBackground.value = DialogUtils.getDrawable(fragment.context, R.drawable.button_white_bordered)
    fragment.screenState().buttonTextColor.value = DialogUtils.getColor(fragment.context, R.color.grey_subtext)
    fragment.screenState().enabledFlag.value = true

    // if a selection has not been made on this page visit, set the page text to next and hide the button
    if (!fragment.fromScan && !fragment.fromSettings && !fragment.fromOther) {
        fragment.hasSelection = false
        fragment.screenState().visibleFlag.value = false
        fragment.screenState().secondaryText.value = fragment.getString(R.string.next)

        // a selection has been made, set the button texts to back and save
    } else {
        fragment.hasSelection = true
        InsulinPenListActivity.hideActionBar(fragment.activity)
        fragment.screenState().selectedItem.value = fragment.insulinType?.name
        fragment.screenState().loadingFlag.value = true
        fragment.screenState().visibleFlag.value = true
        fragment.screenState().primaryText.value = fragment.getString(R.string.back)
        fragment.screenState().secondaryText.value = fragment.getString(R.string.save)
    }

    fragment.screenState().subtitleText.value = fragment.getString(R.string.novo_insulin_current_topText)

    // Runs after the screen state is filled, so the parent sees the final texts and flags.
    fragment.parentViewModel?.showFragment(fragment)

    // A null insulinBrand leaves selectedItem as it was.
    val sInsulin = fragment.insulinBrand
    if (sInsulin != null) {
        fragment.selectedItem = sInsulin
    }

    // With no insulin type or no brands, an empty list is loaded.
    val list = fragment.insulinType?.brands?.toMutableList() ?: ArrayList()

    val adapter = InsulinSelectionAdapter { item, position, view -> fragment.onItemClicked(item as InsulinBrand, position as Int, view as CardView) }
    fragment.loadItems(adapter as ListAdapter<InsulinBrand, *>, list)

    // Runs after loadItems, once the adapter has been given the list.
    fragment.scrollToSelectedBrand()

    // Only AppError is caught, whatever its reason. Other exceptions from isUserAMinor reach
    // the caller.
    try {
        val c = fragment.context
        isUserAMinor(c!!)
    } catch (reasonedError: AppError) {
        if (reasonedError.reason === AppError.Reason.NS_INVALID_TOKEN) {
            // an invalid token is tolerated on this screen
        }
    }
}
