package com.torvodor.app.ui.insulinpens.notifications.bottomsheet

import android.app.Activity
import android.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.core.App
import com.torvodor.app.ui.insulinpens.penlist.InsulinPenListFragment
import unnamed.BaseDialogFragment

/**
 * Dismisses the progress dialog, closes a bottom sheet that is already visible
 * and shows a new one for [penScanResults].
 * @param poProgress AlertDialog?
 * @param fragmentManager FragmentManager?
 * @param activity Activity
 * @param penScanResults PenScanResults
 */
internal suspend fun showBottomSheet(
    poProgress: AlertDialog?,
    fragmentManager: FragmentManager?,
    activity: Activity,
    penScanResults: PenScanResults
) {
    poProgress?.dismiss()

    // Close the bottom sheet that is currently visible
    val fragment = fragmentManager?.findFragmentByTag("tag_fragment_ip_bottomSheet_dialog_fragment")
    // The flag is set on both paths, so it always shows whether this call closed a visible sheet.
    if (fragment != null && fragment.s0()) {
        App.bottomSheetClosedByApp = true
        (fragment as? BaseDialogFragment)?.dismiss()
    } else {
        App.bottomSheetClosedByApp = false
    }

    val args = IPBottomSheetDialogFragment.Args.fromScanResults(penScanResults, activity)
    val bottomSheet = IPBottomSheetDialogFragment(args)
    // This uses the same tag as the lookup above, so the next call finds and replaces this sheet.
    bottomSheet.show(fragmentManager, "tag_fragment_ip_bottomSheet_dialog_fragment")

    InsulinPenListFragment.updatePenList(fragmentManager)
}
