/*
 * Shows the scan result bottom sheet. Its label comes from the scanned insulin type, data syncing
 * starts when the view is created, and key presses go to ScanKeyListener. When the sheet is
 * destroyed, it closes its dialogs and schedules an upload while dataUploaded is false. Unless
 * App.pendingFlag is set, it then reopens or restarts the calling activity.
 */
package unnamed

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.database.pas.PenDoseEntity
import com.torvodor.app.database.pas.PenEntity
import com.torvodor.app.jobs.DataUploadJob
import com.torvodor.app.insulinpens.models.getStringResId
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.InsulinPenWizardActivity
import com.torvodor.app.ui.logbook.LogbookDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ScanBottomSheetFragment(val args: ScanArgs) : BaseDialogFragment() {
    private var successDialog: AlertDialog? = null
    /**
     * Public, so other code can set it; onDestroy dismisses it along with successDialog.
     */
    var errorDialog: AlertDialog? = null
    lateinit var binding: BottomSheetBinding
    private var dataUploaded = false

    /** The scan's new doses (ScanArgs holds them as a plain list) and the scanned pen. */
    @Suppress("UNCHECKED_CAST")
    val doses: List<PenDoseEntity>? get() = args.doses as List<PenDoseEntity>?
    val pen: PenEntity? get() = args.pen

    /**
     * Builds the sheet's items from the given errors and dialogs through BottomSheetItemsCoroutine
     * in a child coroutineScope, with a Provider returning Unit as callback, and suspends until
     * that work completes.
     */
    suspend fun launchScan(errorDialog: PenDoseErrorDialog? = null, successDialog: List<Any?>? = null,
                           errors: List<Any>) {
        val callback = Provider { Unit }
        coroutineScope { BottomSheetItemsCoroutine(this@ScanBottomSheetFragment, errorDialog, successDialog, errors, callback, null).invoke(this, null) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.layout_novopen_bottomsheet_scan, container, false)
        // Reset at view creation, so only a pendingFlag set while this sheet is showing stops
        // onDestroy from reopening the activity.
        App.pendingFlag = false
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setIcon(args.penDrawable)
        val currentContext = context
        var title: String? = null
        // Without a context the label stays null.
        if (currentContext != null) {
            val resId = currentContext.getStringResId(args.insulinType)
            title = context?.getString(resId)
        }
        binding.setLabel(title)
        // Back presses and outside taps cannot cancel the sheet.
        isCancelable = false
        dataUploaded = false
        // Runs in the fragment's lifecycleScope on the main thread, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main) { syncData(this@ScanBottomSheetFragment) }
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setFocusableInTouchMode(true)
        view.requestFocus()
        view.setOnKeyListener(ScanKeyListener())
    }

    /** The sheet's close button: closes the sheet; onDestroy then does the closing work. */
    fun dismissSheet() {
        dismiss()
    }

    override fun onDestroy() {
        DialogUtils.dismissSafely(successDialog)
        DialogUtils.dismissSafely(errorDialog)
        if (!dataUploaded) {
            context?.let { DataUploadJob.scheduleUpload(it) }
        }
        val lc = args.activity
        if (!App.pendingFlag) {
            // From the logbook detail screen, a new detail screen for the current note is started
            // with request code 1.
            if (lc is LogbookDetailActivity) {
                ActivityLauncher.startLoggedActivity(LogbookDetailActivity.createIntent(getActivity(), LogbookDetailActivity.currentNote), getActivity(), 1)
            } else if (lc !is InsulinPenListActivity && lc !is InsulinPenWizardActivity) {
                // The !! throws if args.activity is null.
                if (lc!!.intent.hasExtra("show_bottom_sheet")) {
                    lc.intent.removeExtra("show_bottom_sheet")
                }
                lc.intent.putExtra("from_background_scan", true)
                lc.intent.setAction(null)
                // Restart the activity with the updated intent
                lc.finish()
                ActivityLauncher.startLoggedActivity(lc.intent, lc, 1)
            }
        }
        // Cleared after use so the next sheet starts without it.
        App.pendingFlag = false
        super.onDestroy()
    }

    /**
     * Shared by every instance rather than kept per sheet; this class neither reads nor writes
     * them.
     */
    companion object {
        var isShown = false
        var isScanInProgress = false
        var isScanFinished = false
    }
}
