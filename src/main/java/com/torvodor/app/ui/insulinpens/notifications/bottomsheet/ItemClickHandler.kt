package com.torvodor.app.ui.insulinpens.notifications.bottomsheet

import android.widget.Toast

/**
 *  Function reference to the item-click handler of [IPBottomSheetDialogFragment];
 *  shows a toast with the clicked item and its index.
 */
class ItemClickHandler(
    private val receiver: IPBottomSheetDialogFragment
) : (IPBottomSheetItem, Int) -> Unit {
    override fun invoke(item: IPBottomSheetItem, index: Int) {
        // The text uses the item's toString, so its format follows IPBottomSheetItem.
        Toast.makeText(receiver.requireContext(), "$item @ index=$index", Toast.LENGTH_SHORT).show()
    }
}
