/*
 * Decides how the fragment's dose errors are shown after a scan. Each dose gives its most severe
 * error, duplicates are dropped and the most severe code overall is picked. If no code or no
 * dialog results, the scan is just relaunched. The six grouped codes either chain two dialogs
 * after BottomSheetItemsCoroutine finishes, or relaunch the scan with the message and may add an
 * activity dialog for a remaining error. Other codes hide the scan layout and show one dialog.
 */
package unnamed

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jaldalin.penabstractionservice.constants.PenDoseErrors
import com.torvodor.app.database.pas.PenDoseEntity
import com.torvodor.app.database.pas.PenEntity
import com.torvodor.app.ui.common.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Implementing suspend (CoroutineScope) -> Unit lets an instance be passed directly where such a
 * block is expected.
 */
class DoseErrorDialogCoroutine(private val fragment: ScanBottomSheetFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        var errorCodes: MutableList<PenDoseErrors> = ArrayList()
        val list: List<PenDoseEntity>? = fragment.doses
        list?.forEach {
            // Each dose contributes at most its single most severe error; doses whose errors give
            // null add nothing.
            it.getErrors().mostSevereError()?.apply {
                errorCodes.add(this)
            }
        }
        // Example: three doses all reporting ST_CRC_CORRUPTED count as one code, which the
        // distinct-size check below depends on.
        errorCodes = errorCodes.distinct().toMutableList()
        val pen: PenEntity? = fragment.pen
        val shortAddr: String? = pen?.name
        val errorCode: PenDoseErrors? = errorCodes.mostSevereError()
        // A missing pen name becomes an empty string; if forError returns null, control takes the
        // plain rescan below just as with a null code.
        val errorMessage: PenDoseErrorDialog? = PenDoseErrorDialog.forError(errorCode, shortAddr ?: "")
        val logicResult: Pair<PenDoseErrorDialog, PenDoseErrors>? =
            if (errorMessage != null && errorCode != null) Pair(errorMessage, errorCode) else null

        // Example: no doses, or doses without errors, give a null errorCode, so the scan restarts
        // with an empty code list and nothing is logged.
        if (logicResult == null) {
            fragment.launchScan(errors = errorCodes)
            return
        }
        val message = logicResult.first
        val error = logicResult.second
        val doses = fragment.doses
        // Both texts are computed once here and passed to every dialog shown below.
        val doseText = DoseTimeFormatter.formatRelativeDoseTime(doses)
        val penDoseText = DoseTimeFormatter.formatDoseTimestamp(doses, fragment.pen)
        when (error) {
            PenDoseErrors.ST_DOSE_IN_PROGRESS,
            PenDoseErrors.ST_UNRECOVERABLE_ERR,
            PenDoseErrors.ST_EXP_END_OF_LIFE,
            PenDoseErrors.ST_WARNING_EOL,
            PenDoseErrors.ST_CRC_CORRUPTED,
            PenDoseErrors.ST_RECOVERABLE_ERR -> {
                val penName: String? = fragment.pen?.name
                val distinctCodes = errorCodes.distinct()
                // An end-of-life warning together with other recoverable errors is shown as a pair
                var pair: Pair<PenDoseErrorDialog?, PenDoseErrorDialog?>? = null
                // Example: [ST_WARNING_EOL, ST_RECOVERABLE_ERR] splits into warnings
                // [ST_WARNING_EOL] and others [ST_RECOVERABLE_ERR], so a pair is built.
                // [ST_WARNING_EOL, ST_SENSOR_ERR] leaves others empty, so no pair is made.
                if (distinctCodes.size != 1 && !distinctCodes.any {
                        it == PenDoseErrors.ST_DOSE_IN_PROGRESS ||
                            it == PenDoseErrors.ST_UNRECOVERABLE_ERR ||
                            it == PenDoseErrors.ST_EXP_END_OF_LIFE
                    }
                ) {
                    val relevant = distinctCodes.filter {
                        it == PenDoseErrors.ST_WARNING_EOL ||
                            it == PenDoseErrors.ST_CRC_CORRUPTED ||
                            it == PenDoseErrors.ST_RECOVERABLE_ERR
                    }
                    val (warnings, others) = relevant.partition { it == PenDoseErrors.ST_WARNING_EOL }
                    if (warnings.isNotEmpty() && others.isNotEmpty() && relevant.size == warnings.size + others.size) {
                        // Only the first non-warning code is used: with both ST_CRC_CORRUPTED and
                        // ST_RECOVERABLE_ERR present, the one from the earlier dose wins.
                        pair = Pair(
                            PenDoseErrorDialog.forError(warnings.first(), penName ?: ""),
                            PenDoseErrorDialog.forError(others.first(), penName ?: "")
                        )
                    }
                }
                if (pair != null) {
                    // The second message of the pair follows the first: it opens when the first
                    // is dismissed.
                    val secondMessage = pair.second
                    // The second dialog is stored on the activity's doseErrorDialog, while the
                    // first goes to the fragment's errorDialog.
                    val showSecond = {
                        (fragment.activity as BaseActivity).doseErrorDialog =
                            secondMessage?.show(fragment.activity, fragment.lifecycleScope, penDoseText, doseText)
                    }
                    // coroutineScope suspends until the sheet-items work and every child it starts
                    // here complete, so the first dialog appears only afterwards.
                    coroutineScope {
                        BottomSheetItemsCoroutine(
                            fragment,
                            pair.first,
                            fragment.doses,
                            errorCodes,
                            Provider { showSecond() },
                            null
                        ).invoke(this, null)
                    }
                    val firstMessage = pair.first
                    val dialog: AlertDialog? = firstMessage?.show(
                        fragment.activity,
                        fragment.lifecycleScope,
                        penDoseText,
                        doseText,
                        showSecond
                    )
                    fragment.errorDialog = dialog
                } else {
                    when (error) {
                        PenDoseErrors.ST_DOSE_IN_PROGRESS,
                        PenDoseErrors.ST_UNRECOVERABLE_ERR,
                        PenDoseErrors.ST_EXP_END_OF_LIFE,
                        PenDoseErrors.ST_WARNING_EOL,
                        PenDoseErrors.ST_CRC_CORRUPTED,
                        PenDoseErrors.ST_RECOVERABLE_ERR -> fragment.launchScan(message, fragment.doses, errorCodes)
                        else -> fragment.launchScan(errors = errorCodes)
                    }
                    // Example: [ST_RECOVERABLE_ERR, ST_BIG_DOSE] leaves ST_RECOVERABLE_ERR, which
                    // gets its own dialog only if requiresDialog accepts it.
                    val remaining = errorCodes.filter {
                        it != PenDoseErrors.ST_SENSOR_ERR &&
                            it != PenDoseErrors.ST_BIG_DOSE &&
                            it != PenDoseErrors.ST_INTERRUPTED_DOSE
                    }
                    val remainingError = remaining.mostSevereError()
                    if (remainingError != null && PenDoseErrorDialog.requiresDialog(remainingError)) {
                        // The host activity must be a BaseActivity; the cast throws otherwise.
                        val baseActivity = fragment.activity as BaseActivity
                        val name = fragment.pen?.name ?: ""
                        val remainingMessage = PenDoseErrorDialog.forError(remainingError, name)
                        baseActivity.doseErrorDialog = remainingMessage?.show(
                            fragment.activity,
                            fragment.lifecycleScope,
                            penDoseText,
                            doseText
                        )
                    }
                }
            }
            else -> {
                // Every other error hides the status view and shows its message as a dialog on the
                // activity; the sheet, left empty, closes with that dialog.
                fragment.binding.novoPenBottomsheetScanLayout.visibility = View.GONE
                (fragment.activity as BaseActivity).doseErrorDialog = message.show(
                    fragment.activity,
                    fragment.lifecycleScope,
                    onDismiss = { fragment.dismissSheet() }
                )
            }
        }

        val title = fragment.getString(message.titleId)
        // Reached on every path except the early rescan; withBottomSheet is true exactly for the
        // six codes of the first branch.
        val withBottomSheet = when (error) {
            PenDoseErrors.ST_DOSE_IN_PROGRESS,
            PenDoseErrors.ST_UNRECOVERABLE_ERR,
            PenDoseErrors.ST_EXP_END_OF_LIFE,
            PenDoseErrors.ST_WARNING_EOL,
            PenDoseErrors.ST_CRC_CORRUPTED,
            PenDoseErrors.ST_RECOVERABLE_ERR -> true
            else -> false
        }
        AppLog.log("Error dialog prompted to show $error of type $title with bottom sheet $withBottomSheet")
    }
}
