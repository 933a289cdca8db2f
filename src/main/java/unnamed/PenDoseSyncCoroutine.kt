/*
 * After a pen scan, hides any visible scan bottom sheet, runs the dose sync, then shows a fresh
 * bottom sheet built from the sync result and reloads the pen list. App.pendingFlag records
 * whether a visible sheet was dismissed. The same fragment tag is used both to find the old sheet
 * and to show the new one.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.core.App
import com.torvodor.app.ui.insulinpens.penlist.InsulinPenListFragment
import kotlinx.coroutines.coroutineScope

class PenDoseSyncCoroutine(
    private val fragmentManager: FragmentManager,
    private val activity: Activity,
    private val results: PenScanResults,
    private val dialog: AlertDialog?
) {
    suspend operator fun invoke() {
        val scanDialog = fragmentManager.findFragmentByTag("tag_fragment_ip_bottomSheet_dialog_fragment")
        if (scanDialog != null && scanDialog.isVisible) {
            App.pendingFlag = true
            (scanDialog as? androidx.fragment.app.DialogFragment)?.dismiss()
        } else {
            App.pendingFlag = false
        }

        Logger2.log("Start pen dose sync")
        // coroutineScope waits for PenScanSyncCoroutine and every child it starts, so the finish
        // log and dialog dismissal happen only after the sync ends.
        val result = coroutineScope {
            PenScanSyncCoroutine(results, activity).run(this)
        }
        Logger2.log("Finish pen dose sync")
        dialog?.dismiss()

        App.previousUpgradeState = false
        // A new sheet appears only when none is marked shown and App.appInForeground is exactly
        // true; a null foreground flag counts as not in the foreground.
        if (!ScanBottomSheetFragment.isShown && App.appInForeground == true) {
            val sheet = ScanBottomSheetFragment(result)
            sheet.show(fragmentManager, "tag_fragment_ip_bottomSheet_dialog_fragment")
            ScanBottomSheetFragment.isScanInProgress = true
        }

        // The reload reaches only the first child of the nav host's child fragment manager; if
        // that child is not an InsulinPenListFragment, nothing is reloaded.
        val navHost = fragmentManager.findFragmentById(R.id.nav_host_fragment_insulin_pen_list) as? NavHostFragment
        val fragmentList = navHost?.childFragmentManager?.fragments
        val listFragment = fragmentList?.firstOrNull() as? InsulinPenListFragment
        listFragment?.loadPenList()
    }
}
