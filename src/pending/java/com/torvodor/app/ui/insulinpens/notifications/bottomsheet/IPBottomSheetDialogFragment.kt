package com.torvodor.app.ui.insulinpens.notifications.bottomsheet

import android.app.Activity
import android.graphics.drawable.Drawable
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.core.App
import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import com.torvodor.app.database.pas.PenDoseEntity
import com.torvodor.app.database.pas.PenEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.PenDoseErrorUtils
import unnamed.p25

class IPBottomSheetDialogFragment {

    companion object {
        @JvmField
        var isSuppressed = false
    }

    class Args private constructor(
        @JvmField
        val activity: Activity,
        val penDrawable: Drawable?,
        val penName: String?,
        val newDoseCount: Int,
        val insulinName: String,
        val penSerialNumber: String,

        val insulinType: String?,

        val penCode: String?,

        val model: String?,

        val doses: List<PenDoseEntity>?,

        val scanResults: PenScanResults,
        val pen: PenEntity?,
    ) {
        companion object {
            /**
             * coroutineScope returns only after the logging job launched below finishes, so
             * building Args also waits for that logging.
             */
            suspend fun fromScanResults(penScanResults: PenScanResults, activity: Activity): Args = coroutineScope {

                val serial = penScanResults.penData.serial

                // Read before any sync, so the drawable, pen name and model describe the stored
                // device. All of them are null if the service is absent or the device is not
                // found.
                val penData = App.penAbstractionService?.let { penPasService ->
                    withContext(Dispatchers.IO) {
                        (penPasService.penDatabase as PenDatabaseSqlLiteImpl).getDevice(serial)
                    }
                }

                var type = penData?.insulinType
                var code = penData?.penCode
                var name = penData?.let { PenDoseErrorUtils.getInsulinName(it, activity) }

                // While suppressed, nothing is written to the database. Type and code are taken
                // from the scan, but only when the scanned insulin type is non-empty.
                if (isSuppressed) {
                    if(penScanResults.penData.insulinType != "") {
                        p25.d.j("Skipping sync of new dosages to DB")
                        type = penScanResults.penData.insulinType
                        code = penScanResults.penData.penCode
                        // Insulin name from the scanned type and code
                        name = penData?.let {
                            PenDoseErrorUtils.getInsulinNameForType(
                                it,
                                activity,
                                type,
                                code
                            )
                        }
                    }
                } else {
                    p25.d.j("Syncing new dosages to DB and creating notes")

                    // Reset any new doses, then sync the scanned ones
                    App.penDatabaseImpl?.resetNewDoses()
                    App.penAbstractionService?.let { penPasService ->
                        withContext(Dispatchers.IO) {
                            (penPasService.penDatabase as PenDatabaseSqlLiteImpl).syncDoses(
                                penScanResults
                            )
                        }
                    }

                    App.penDatabaseImpl?.createNotesForUnSetupDoses()
                }

                // In the suppressed path this reads doses already stored, without the ones from
                // this scan.
                val doses = App.penDatabaseImpl?.getNewDosesForDevice(serial)

                val pen = App.penDatabaseImpl?.getDeviceEntity(serial)

                // Zero when the database is unavailable.
                val newDoseCount = doses?.size ?: 0

                val drawable = penData?.let { PenDoseErrorUtils.getPenDrawable(it, activity) }
                val penName = penData?.penName
                val model = penData?.model

                launch(Dispatchers.IO) {
                    // Any exception is caught here so a logging failure cannot cancel the
                    // enclosing scope and fail the whole Args build.
                    try {
                        p25.d.a("Pen Scanned")
                        p25.d.a("Serial: ${penScanResults.penData.serial}")
                        penScanResults.doses?.forEach { dose ->
                            p25.d.a("dose: ${dose.units} - ${dose.timestamp}")
                        }
                    } catch (e: Exception) {
                        p25.d.d(e, "Error logging all doses")
                    }
                }

                // The insulin name falls back to "" when no stored device was found.
                Args(
                    activity,
                    penDrawable = drawable,
                    penName = penName,
                    newDoseCount = newDoseCount,
                    insulinName = name ?: "",
                    penSerialNumber = penScanResults.penData.serial,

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
