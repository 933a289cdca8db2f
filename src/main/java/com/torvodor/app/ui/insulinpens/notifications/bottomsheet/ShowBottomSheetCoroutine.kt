package com.torvodor.app.ui.insulinpens.notifications.bottomsheet

import android.app.Activity
import android.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.jaldalin.app.cn.R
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
    if (fragment != null && fragment.isVisible) {
        App.bottomSheetClosedByApp = true
        (fragment as? BaseDialogFragment)?.dismiss()
    } else {
        App.bottomSheetClosedByApp = false
    }

    val args = IPBottomSheetDialogFragment.Args.fromScanResults(penScanResults, activity)
    val bottomSheet = IPBottomSheetDialogFragment(args)
    // This uses the same tag as the lookup above, so the next call finds and replaces this sheet.
    // Without a fragment manager no sheet is shown.
    fragmentManager?.let { bottomSheet.show(it, "tag_fragment_ip_bottomSheet_dialog_fragment") }

    InsulinPenListFragment.updatePenList(fragmentManager)
}

/**
 * Reloads the pen list when it is the first screen of the pen list's nav host in
 * [fragmentManager]; otherwise nothing happens.
 */
internal suspend fun InsulinPenListFragment.Companion.updatePenList(fragmentManager: FragmentManager?) {
    val navHost = fragmentManager?.findFragmentById(R.id.nav_host_fragment_insulin_pen_list) as? NavHostFragment
    (navHost?.childFragmentManager?.fragments?.firstOrNull() as? InsulinPenListFragment)?.loadPenList()
}
