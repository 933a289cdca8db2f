/*
 * Builds and drives the bottom sheet shown after an insulin pen scan. The sheet lists an optional
 * dose error row, a logbook row with the new dose count, and an insulin row. Args.fromScanResults
 * runs first. It loads the stored device and, unless suppressed, syncs the scanned doses to the
 * database. It then reads back the new doses, and the fragment evaluates those doses' errors. That
 * evaluation decides between a plain sheet, a sheet plus an error dialog, or a dialog alone.
 * Dialogs opened from here are stored on the hosting BaseActivity's doseErrorDialog.
 */
package com.torvodor.app.ui.insulinpens.notifications.bottomsheet

import android.app.Activity
import android.app.AlertDialog
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.constants.PenDoseErrors
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.core.App
import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import com.torvodor.app.database.pas.PenDoseEntity
import com.torvodor.app.database.pas.PenEntity
import com.torvodor.app.database.pas.loadDeviceEntity
import com.torvodor.app.database.pas.syncDoses
import com.torvodor.app.insulinpens.models.getInsulinLabel
import com.torvodor.app.insulinpens.models.getPenColorDrawable
import com.torvodor.app.ui.common.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.BaseDialogFragment
import unnamed.BottomSheetBinding
import unnamed.BottomSheetItem
import unnamed.ClickAction
import unnamed.DoseTimeFormatter
import unnamed.FunctionReferenceAdapter
import unnamed.MultiTypeAdapter
import unnamed.PenDoseErrorDialog
import unnamed.hasBottomSheet
import unnamed.mostSevereError

class IPBottomSheetDialogFragment() : BaseDialogFragment() {
    /** Given by the sheet's opener; a sheet that the framework rebuilds (rotation, process restore) has none. */
    lateinit var args: Args
    /**
     * Lateinit, so it must be assigned before the evaluation or setupRecyclerView touches it; an
     * earlier read throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BottomSheetBinding

    /**
     * Opener's constructor; the no-argument one leaves args unset.
     */
    constructor(args: Args) : this() {
        this.args = args
    }

    /**
     * Holds the first dialog of the paired end-of-life and warning case, the one shown directly
     * when that case is evaluated.
     */
    var alertDialog: AlertDialog? = null
    /** The dose error dialog a sheet row opened, kept so it can be dismissed with the sheet. */
    var secondaryDialog: AlertDialog? = null
    /** Whether the new doses still wait for upload when the sheet closes: the insulin row leaves them pending, the logbook row does not. */
    var dataUploadPending = false

    /**
     * Reduces the doses to a distinct list of their most severe errors, then picks one of three
     * outcomes. With no message model, only the plain rows are listed. An error without a bottom
     * sheet shows a dialog alone. Otherwise the rows are listed, and an end-of-life warning paired
     * with a memory warning becomes two chained dialogs, or a critical error gets its own dialog.
     */
    private suspend fun showBottomSheetAndDialogEvaluation() {
        val dosageErrors = mutableListOf<PenDoseErrors>()
        // Null doses leave the list empty. Each dose adds its most severe error; a dose without one
        // adds nothing.
        args.doses?.forEach { penDose ->
            penDose.getErrors().mostSevereError()?.let { doseError ->
                dosageErrors.add(doseError)
            }
        }
        // Distinct so that two doses with the same error count as one. This keeps the size checks
        // below and the single-error title in setupRecyclerView correct.
        val combinedList =
            dosageErrors
                .distinct()
                .toMutableList()

        // A null result means there is nothing to report, so the sheet shows only the logbook and
        // insulin rows; with no model, no error row is built.
        val messageModel =
            PenDoseErrorDialog.mostSevereMessageModel(args.pen?.name, combinedList)
        val doseErrorUserFriendlyContainer =
            if (messageModel == null) {
                setupRecyclerView(combinedList = combinedList)
                return
            } else {
                messageModel
            }

        val (dosageErrorMessageModel, mostSevereDosageError) =
            doseErrorUserFriendlyContainer

        val doseTime =
            formatDoseTime(args.doses)
        val date = getFromDate(args.doses, args.pen)

        // Dialog-only case: the scan layout is hidden, and the dialog's callback dismisses the
        // whole fragment through doseUpdatedListener.
        if (!mostSevereDosageError.hasBottomSheet()) {
            binding.novoPenBottomsheetScanLayout.visibility = View.GONE
            (activity as BaseActivity).doseErrorDialog = dosageErrorMessageModel.show(
                activity,
                lifecycleScope
            ) { doseUpdatedListener() }
        } else {
            val priority =
                listOf(
                    PenDoseErrors.ST_WARNING_EOL,
                    PenDoseErrors.ST_CRC_CORRUPTED,
                    PenDoseErrors.ST_RECOVERABLE_ERR
                )
            // Non-null only when the list mixes the end-of-life warning with at least one memory
            // warning and holds none of the three blocking errors. For example, [ST_WARNING_EOL,
            // ST_CRC_CORRUPTED] gives (EOL dialog, CRC dialog). [ST_WARNING_EOL] alone,
            // [ST_WARNING_EOL, ST_BIG_DOSE] or [ST_WARNING_EOL, ST_CRC_CORRUPTED,
            // ST_DOSE_IN_PROGRESS] each give null.
            val dosesWithEOLAndOnlyWarnings =
                if (combinedList.size == 1) {
                    null
                } else {
                    if (combinedList.any {
                            it == PenDoseErrors.ST_DOSE_IN_PROGRESS ||
                                it == PenDoseErrors.ST_UNRECOVERABLE_ERR ||
                                it == PenDoseErrors.ST_EXP_END_OF_LIFE
                        }) {
                        null
                    } else {
                        val warningModels =
                            combinedList.filter { priority.contains(it) }
                                .partition { it == PenDoseErrors.ST_WARNING_EOL }
                        if (warningModels.first.isEmpty() || warningModels.second.isEmpty()) {
                            null
                        } else if (combinedList.filter { priority.contains(it) }.size ==
                            warningModels.first.size + warningModels.second.size
                        ) {
                            PenDoseErrorDialog.forError(
                                warningModels.first.first(),
                                args.pen?.name ?: ""
                            ) to PenDoseErrorDialog.forError(
                                warningModels.second.first(),
                                args.pen?.name ?: ""
                            )
                        } else {
                            null
                        }
                    }
                }

            if (dosesWithEOLAndOnlyWarnings == null) {
                // Whether the doses are listed together with the error message
                val showDoses =
                    when (mostSevereDosageError?.ordinal) {
                        null, 0, 5, 8, 9 -> false
                        1, 2, 3, 4, 6, 7 -> true
                        else -> throw NoWhenBranchMatchedException()
                    }
                if (showDoses) {
                    setupRecyclerView(
                        dosageErrorMessageModel,
                        args.doses,
                        combinedList
                    )
                } else {
                    setupRecyclerView(combinedList = combinedList)
                }
                // The most severe error left after sensor, big-dose and interrupted-dose errors
                // are dropped. If only those three occurred, this is null and no extra dialog
                // opens.
                val criticalDosageErrorContainer =
                    combinedList.filterNot {
                        listOf(
                            PenDoseErrors.ST_SENSOR_ERR,
                            PenDoseErrors.ST_BIG_DOSE,
                            PenDoseErrors.ST_INTERRUPTED_DOSE
                        ).contains(it)
                    }.toMutableList().mostSevereError()
                if (criticalDosageErrorContainer != null) {
                    // Only ordinals 1, 4 and 7 open a dialog over the sheet, with the last valid
                    // dose date and the error dose time. If forError returns null, doseErrorDialog
                    // is set to null.
                    when (criticalDosageErrorContainer.ordinal) {
                        1, 4, 7 -> {
                            (activity as BaseActivity).doseErrorDialog =
                                PenDoseErrorDialog.forError(
                                    criticalDosageErrorContainer,
                                    args.pen?.name ?: ""
                                )?.show(
                                    activity,
                                    lifecycleScope,
                                    date,
                                    doseTime
                                )
                        }

                        else -> {}
                    }
                }
            } else {
                // Paired case: tapping the error row reopens the end-of-life dialog. Meanwhile
                // that dialog is also shown at once, and closing it opens the warning dialog, so
                // the two appear in sequence.
                setupRecyclerView(
                    dosesWithEOLAndOnlyWarnings.first,
                    args.doses,
                    combinedList,
                    showAdditionalDoseErrorInfoModal = {
                        (activity as BaseActivity).doseErrorDialog =
                            dosesWithEOLAndOnlyWarnings.first?.show(
                                activity,
                                lifecycleScope,
                                date,
                                doseTime
                            )
                    }
                )
                alertDialog =
                    dosesWithEOLAndOnlyWarnings.first?.show(
                        activity,
                        lifecycleScope,
                        date,
                        doseTime
                    ) {
                        (activity as BaseActivity).doseErrorDialog =
                            dosesWithEOLAndOnlyWarnings.second?.show(
                                activity,
                                lifecycleScope,
                                date,
                                doseTime
                            )
                    }
            }
        }
        // Reached in every branch except the two early exits (no model, via return) and none
        // other; it logs the chosen error, its title and whether it has a sheet.
        Timber.d(
            "Error dialog prompted to show ${mostSevereDosageError} of type " +
                "${getString(dosageErrorMessageModel.titleId)} with bottom sheet " +
                mostSevereDosageError.hasBottomSheet(),
        )
    }

    /**
     * Lists the sheet's rows: an error row when [model] is given, then the logbook row (the count
     * of new doses) and the insulin row. The error row's title names the one error of
     * [combinedList], or tells of several; tapping the row runs [showAdditionalDoseErrorInfoModal],
     * by default the dialog of [model] with the time of [doses].
     */
    private fun setupRecyclerView(
        model: PenDoseErrorDialog? = null,
        doses: List<PenDoseEntity>? = null,
        combinedList: List<PenDoseErrors>,
        showAdditionalDoseErrorInfoModal: () -> Unit = {
            (activity as BaseActivity).doseErrorDialog =
                model?.show(activity, lifecycleScope, getFromDate(doses, args.pen), formatDoseTime(doses))
        }
    ) {
        // singleOrNull yields null for an empty list or for two or more errors, so several errors
        // always get the generic "errors found" title.
        val errorTitle = when (combinedList.singleOrNull()) {
            PenDoseErrors.ST_WARNING_EOL -> R.string.novo_error_replaceSoon_title
            PenDoseErrors.ST_RECOVERABLE_ERR, PenDoseErrors.ST_CRC_CORRUPTED -> R.string.novo_error_doseMemoryTechnical_title
            else -> R.string.novo_insulinPenScan_bottomSheet_errors_found
        }
        val onErrorClick: (Any?) -> Unit = { showAdditionalDoseErrorInfoModal() }
        // Built only with a model and at least one error. The fifth argument is true exactly when
        // the title names a single specific error.
        val errorItem = if (model == null || combinedList.isEmpty()) null else BottomSheetItem(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_modal_caution),
            getString(R.string.novo_dose_error),
            getString(errorTitle),
            true,
            errorTitle != R.string.novo_insulinPenScan_bottomSheet_errors_found,
            onErrorClick
        )
        // Zero gives the fixed no-doses text. Otherwise the plural resource picks its form by the
        // count and also formats it in, so 3 yields the plural form carrying "3".
        val doseSummary = if (args.newDoseCount == 0) {
            getString(R.string.novo_insulinPenScan_bottomSheet_noDoses)
        } else {
            resources.getQuantityString(R.plurals.novo_insulinPenScan_bottomSheet_doses, args.newDoseCount, args.newDoseCount)
        }
        val logbookItem = BottomSheetItem(
            ContextCompat.getDrawable(requireContext(), R.drawable.insulin_pen_scan_successful),
            getString(R.string.logbook), doseSummary, false, true, ClickAction(this, 1)
        )
        val insulinItem = BottomSheetItem(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_insulin),
            getString(R.string.novo_insulinPenList_insulin), args.insulinName, false, true, ClickAction(this, 0)
        )
        val recyclerView = binding.recyclerViewBottomSheetItems
        // A new LinearLayoutManager is set on each call, so rows stack vertically even when the
        // list is rebuilt.
        recyclerView.layoutManager = LinearLayoutManager(context)
        binding.closeButton.setOnClickListener { dismiss() }
        // Row taps go to onClickItem with the tapped item and its position.
        val adapter = MultiTypeAdapter(
            FunctionReferenceAdapter(
                2, this, IPBottomSheetDialogFragment::class.java, "onClickItem",
                "onClickItem(Lcom/torvodor/app/ui/insulinpens/notifications/bottomsheet/IPBottomSheetItem;I)V", 0, 1
            ), 0.toByte()
        )
        recyclerView.adapter = adapter
        // listOfNotNull drops a missing error row, so the sheet shows two or three rows, with the
        // error row first when present.
        adapter.submitList(listOfNotNull(errorItem, logbookItem, insulinItem))
    }

    /** A dialog-only error hides the sheet's scan layout, so the sheet closes with its dialog. */
    private fun doseUpdatedListener() = dismiss()


    companion object {
        @JvmField
        var isSuppressed = false

        /** The time of the first error dose of [doses], as the dose error dialogs show it. */
        fun formatDoseTime(doses: List<PenDoseEntity>?): String = DoseTimeFormatter.formatRelativeDoseTime(doses)

        /** The time of the last valid dose of [pen] before the first error dose of [doses]. */
        fun getFromDate(doses: List<PenDoseEntity>?, pen: PenEntity?): String = DoseTimeFormatter.formatDoseTimestamp(doses, pen)
    }

    /**
     * The constructor is private, so fromScanResults is the only way to build Args.
     */
    class Args private constructor(
        @JvmField
        val activity: Activity,
        val penDrawable: Drawable?,
        val penName: String?,
        val newDoseCount: Int,
        val insulinName: String,
        val penSerialNumber: String,

        val insulinType: String?,

        val insulinBrand: String?,

        val model: String?,

        val doses: List<PenDoseEntity>?,

        val penScanResults: PenScanResults,
        val pen: PenEntity?,
    ) {
        companion object {
            /**
             * The order matters. The device is read first, then the doses are synced, and only
             * then are the new doses and pen entity read back, so the count includes this scan.
             * coroutineScope returns only after the launched logging job finishes too.
             */
            suspend fun fromScanResults(penScanResults: PenScanResults, activity: Activity): Args = coroutineScope {

                val serial = penScanResults.penData.serialNumber

                // Database reads and writes run on Dispatchers.IO so the calling dispatcher is not
                // blocked.
                val penData = App.sessionSupervisor.let { penPasService ->
                    withContext(Dispatchers.IO) {
                        (penPasService.database as PenDatabaseSqlLiteImpl).getDevice(serial)
                    }
                }

                var type = penData?.insulinType
                var code = penData?.insulinBrand
                // Label from the stored insulin type and brand; with no stored device, name stays
                // null and insulinName becomes empty.
                var name = penData?.let { it.getInsulinLabel(activity, it.insulinType, it.insulinBrand) }

                if (isSuppressed) {
                    // When the scan carries a non-empty insulin type, the scanned type and brand
                    // replace the stored ones. The label is still built only if the device exists
                    // in the database.
                    if(penScanResults.penData.insulinType != "") {
                        Timber.i("Skipping sync of new dosages to DB")
                        type = penScanResults.penData.insulinType
                        code = penScanResults.penData.insulinBrand
                        // Insulin name from the scanned type and code
                        name = penData?.let {
                            it.getInsulinLabel(
                                activity,
                                type.orEmpty(),
                                code.orEmpty()
                            )
                        }
                    }
                } else {
                    Timber.i("Syncing new dosages to DB and creating notes")

                    // Reset any new doses, then sync the scanned ones
                    App.dataGateway.resetNewDoses()
                    App.sessionSupervisor.let { penPasService ->
                        withContext(Dispatchers.IO) {
                            (penPasService.database as PenDatabaseSqlLiteImpl).syncDoses(
                                penScanResults
                            )
                        }
                    }

                    // Runs after the sync so that notes cover the doses just written.
                    App.dataGateway.createNotesForUnSetupDoses()
                }

                // Read after the sync branch. When suppressed, this returns whatever the database
                // already held as new.
                val doses = App.dataGateway.getNewDosesForDevice(serial)

                val pen = App.dataGateway.loadDeviceEntity(serial)

                // A null dose list counts as zero, so the sheet shows the no-doses text.
                val newDoseCount = doses?.size ?: 0

                val drawable = penData?.let { it.getPenColorDrawable(activity) }
                val penName = penData?.penName
                val model = penData?.model

                // Any exception while logging the scanned doses is caught and logged, so it never
                // fails Args creation.
                launch(Dispatchers.IO) {
                    try {
                        Timber.d("Pen Scanned")
                        Timber.d("Serial: ${penScanResults.penData.serialNumber}")
                        penScanResults.doses?.forEach { dose ->
                            Timber.d("dose: ${dose.doseUnits} - ${dose.timestamp}")
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "Error logging all doses")
                    }
                }

                // Positional arguments after the named ones are valid here because each sits in
                // its declared slot. type and code may be the scanned values rather than the
                // stored ones.
                Args(
                    activity,
                    penDrawable = drawable,
                    penName = penName,
                    newDoseCount = newDoseCount,
                    insulinName = name ?: "",
                    penSerialNumber = penScanResults.penData.serialNumber,

                    type,
                    code,
                    model,

                    doses,

                    penScanResults,
                    pen)
            }
        }
    }
}
