package unnamed

import android.app.AlertDialog
import android.view.View
import com.jaldalin.penabstractionservice.constants.PenDoseErrors
import com.torvodor.app.database.pas.PenDoseEntity
import com.torvodor.app.database.pas.PenEntity
import com.torvodor.app.ui.common.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class DoseErrorDialogCoroutine(private val fragment: PenDoseFragment) {
    suspend fun run(scope: CoroutineScope) {
        var errorCodes: MutableList<PenDoseErrors> = ArrayList()
        val list: List<PenDoseEntity>? = fragment.viewModel.doses
        // A null dose list leaves the codes empty; each dose contributes at most its primary
        // error.
        list?.forEach {
            PenErrorCodes.primaryError(it.errorCodes)?.apply {
                errorCodes.add(this)
            }
        }
        // Deduplicated so that the size check further down counts distinct kinds of error.
        errorCodes = errorCodes.distinct().toMutableList()
        val viewModel = fragment.viewModel
        val pen: PenEntity? = viewModel.pen
        val shortAddr: String? = pen?.shortAddress
        val errorCode: PenDoseErrors? = PenErrorCodes.primaryError(errorCodes)
        val errorMessage: PenErrorMessage? = PenErrorMessage.fromError(errorCode, shortAddr ?: "")
        val logicResult: Pair<PenErrorMessage, PenDoseErrors>? =
            if (errorMessage != null && errorCode != null) Pair(errorMessage, errorCode) else null

        // Without both an error and a message for it, the fragment gets the raw codes and the
        // method returns before the log line.
        if (logicResult == null) {
            fragment.handleDoseErrors(errorCodes = errorCodes)
            return
        }
        val message = logicResult.first
        val error = logicResult.second
        val doses = viewModel.doses
        val doseText = PenDoseFragment.doseText(doses)
        val penDoseText = PenDoseFragment.penDoseText(doses, viewModel.pen)
        when (error) {
            PenDoseErrors.ST_DOSE_IN_PROGRESS,
            PenDoseErrors.ST_UNRECOVERABLE_ERR,
            PenDoseErrors.ST_EXP_END_OF_LIFE,
            PenDoseErrors.ST_WARNING_EOL,
            PenDoseErrors.ST_CRC_CORRUPTED,
            PenDoseErrors.ST_RECOVERABLE_ERR -> {
                val penName: String? = viewModel.pen?.shortAddress
                val distinctCodes = errorCodes.distinct()
                // An end-of-life warning together with other recoverable errors is shown as a pair
                var pair: Pair<PenErrorMessage?, PenErrorMessage?>? = null
                // Pairing applies only with several distinct codes and none of in-progress,
                // unrecoverable or expired end-of-life among them.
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
                    // A pair needs at least one end-of-life warning plus a CRC or recoverable
                    // error; only the first of each kind is used.
                    if (warnings.isNotEmpty() && others.isNotEmpty() && relevant.size == warnings.size + others.size) {
                        pair = Pair(
                            PenErrorMessage.fromError(warnings.first(), penName ?: ""),
                            PenErrorMessage.fromError(others.first(), penName ?: "")
                        )
                    }
                }
                if (pair != null) {
                    // The prompt for the first message runs to completion before the dialog for
                    // that message is built and stored.
                    coroutineScope(
                        PairedErrorPrompt(
                            fragment,
                            pair.first,
                            viewModel.doses,
                            errorCodes,
                            PairedErrorAction(fragment, pair, penDoseText, doseText, 0),
                            null
                        )
                    )
                    val firstMessage = pair.first
                    val dialog: AlertDialog? = firstMessage?.createDialog(
                        fragment.activity,
                        UiHelpers.hostOf(fragment),
                        penDoseText,
                        doseText,
                        PairedErrorAction(fragment, pair, penDoseText, doseText, 1)
                    )
                    fragment.errorDialog = dialog
                } else {
                    when (error) {
                        PenDoseErrors.ST_DOSE_IN_PROGRESS,
                        PenDoseErrors.ST_UNRECOVERABLE_ERR,
                        PenDoseErrors.ST_EXP_END_OF_LIFE,
                        PenDoseErrors.ST_WARNING_EOL,
                        PenDoseErrors.ST_CRC_CORRUPTED,
                        PenDoseErrors.ST_RECOVERABLE_ERR -> fragment.handleDoseErrors(message, viewModel.doses, errorCodes)
                        else -> fragment.handleDoseErrors(errorCodes = errorCodes)
                    }
                    // Sensor, big-dose and interrupted-dose codes are dropped, so a second dialog
                    // appears only when another remaining error requires one.
                    val remaining = errorCodes.filter {
                        it != PenDoseErrors.ST_SENSOR_ERR &&
                            it != PenDoseErrors.ST_BIG_DOSE &&
                            it != PenDoseErrors.ST_INTERRUPTED_DOSE
                    }
                    val remainingError = PenErrorCodes.primaryError(remaining.toMutableList())
                    if (remainingError != null && PenErrorMessage.requiresDialog(remainingError)) {
                        val baseActivity = fragment.activity as BaseActivity
                        val name = fragment.viewModel.pen?.shortAddress ?: ""
                        val remainingMessage = PenErrorMessage.fromError(remainingError, name)
                        baseActivity.shownDialog = remainingMessage?.show(
                            fragment.activity,
                            UiHelpers.hostOf(fragment),
                            penDoseText,
                            doseText
                        )
                    }
                }
            }
            else -> {
                // Every other error hides the status view and shows its message as a dialog on the
                // activity.
                fragment.binding.statusView.visibility = View.GONE
                (fragment.activity as BaseActivity).doseErrorDialog = message.show(
                    fragment.activity,
                    UiHelpers.hostOf(fragment),
                    action = FragmentAction(20, fragment)
                )
            }
        }

        val title = fragment.getString(message.titleRes)
        // True exactly for the six codes handled in the first branch; it only affects the log
        // line.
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
