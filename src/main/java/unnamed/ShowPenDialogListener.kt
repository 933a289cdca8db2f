/*
 * Click handler that, unless suppressed, shows the pen dose error dialog for a scanned pen and its
 * doses. It formats a relative dose time and a timestamp from the dose list, shows the dialog
 * through the factory on the fragment's parent manager and lifecycle scope, and stores the
 * returned dialog on the hosting activity.
 */
package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.torvodor.app.database.pas.PenDoseEntity
import com.torvodor.app.ui.common.BaseActivity2

class ShowPenDialogListener(
    private val suppressDialog: Boolean,
    private val fragment: ScanBottomSheetFragment,
    private val items: List<PenDoseEntity>,
    private val dialogFactory: PenDoseErrorDialog,
    private val onDismiss: () -> Unit
) : kotlin.jvm.functions.Function1<View, kotlin.Unit> {

    override fun invoke(view: View) {
        // When suppressDialog is true the click does nothing, and onDismiss is never passed on.
        if (!suppressDialog) {
            val pen = fragment.args.pen
            val doseTimeStr = DoseTimeFormatter.formatRelativeDoseTime(items)
            val timestamp = DoseTimeFormatter.formatDoseTimestamp(items, pen)
            // Throws ClassCastException if the host is not a BaseActivity2, and fails if the
            // fragment is detached.
            val baseActivity = fragment.activity as BaseActivity2
            baseActivity.errorDialog = dialogFactory.show(
                fragment.parentFragmentManager,
                fragment.lifecycleScope,
                timestamp,
                doseTimeStr,
                onDismiss
            )
        }
    }
}
