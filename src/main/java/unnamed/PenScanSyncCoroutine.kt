/*
 * Collects what the post-scan screen needs. It looks up the stored pen by the scanned serial
 * number and works out insulin brand, type and label. It syncs the scanned doses unless the scan
 * is already marked finished, then reads the new doses and the device entity into ScanArgs. The
 * dose-logging job is launched in the caller's scope and is not awaited.
 */
package unnamed

import android.app.Activity
import android.graphics.drawable.Drawable
import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.jaldalin.penabstractionservice.PenAbstractionService
import com.torvodor.app.core.App
import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import com.torvodor.app.database.pas.loadDeviceEntity
import com.torvodor.app.database.pas.syncDoses
import com.torvodor.app.database.pas.PenEntity
import com.torvodor.app.insulinpens.models.getInsulinLabel
import com.torvodor.app.insulinpens.models.getPenColorDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class PenScanSyncCoroutine(
    val results: PenScanResults,
    val activity: Activity
) {
    suspend fun run(scope: CoroutineScope): ScanArgs {
        val serial: String = results.penData.serialNumber

        val database: PenAbstractionService? = App.sessionSupervisor
        // Without a sessionSupervisor, penData is null. Name, colour and code then stay null and
        // the label ends up empty.
        val penData: PenData? = database?.let { coroutineScope { (it.database as PenDatabaseSqlLiteImpl).getDevice(serial) } }

        var brand: String? = penData?.insulinBrand
        var type: String? = penData?.insulinType
        var label: String? = penData?.let {
            it.getInsulinLabel(activity, it.insulinType, it.insulinBrand)
        }

        // Once the scan is finished and it carries a non-empty brand, brand and type are taken
        // from the scan and the label is rebuilt from them. With no stored pen the label stays
        // null. An empty brand keeps the stored values.
        if (ScanBottomSheetFragment.isScanFinished) {
            if (results.penData.insulinBrand != "") {
                Logger2.info("Skipping sync of new dosages to DB")
                label = results.penData.let {
                    brand = it.insulinBrand
                    type = it.insulinType
                    penData?.let { selectedPen ->
                        selectedPen.getInsulinLabel(activity, type.orEmpty(), brand.orEmpty())
                    }
                }
            }
        } else {
            Logger2.debug("Syncing new dosages to DB and creating notes")
            // The dose sync and note creation run before the new-dose query below, so that query
            // sees the database after this scan's sync.
            App.sessionSupervisor?.let { db ->
                coroutineScope { (db.database as PenDatabaseSqlLiteImpl).syncDoses(results) }
            }
            App.dataGateway.createNotesForUnSetupDoses()
        }

        val newDoses = App.dataGateway?.let { repository ->
            coroutineScope { repository.getNewDosesForDevice(serial) }
        }

        val penDbEntity: PenEntity? = App.dataGateway?.let { repository ->
            coroutineScope { repository.loadDeviceEntity(serial) }
        }

        // Zero when dataGateway is null or returns no list.
        val numDoses = newDoses?.size ?: 0
        val color: Drawable? = penData?.let { it.getPenColorDrawable(activity) }
        val penName: String? = penData?.penName
        val colorCode: String? = penData?.penColor
        // Fire-and-forget on IO, so run returns without waiting for the log output.
        scope.launch(Dispatchers.IO) { penSyncTask(results) }
        val insulinLabel = label.orEmpty()
        val serialNumber = results.penData.serialNumber

        return ScanArgs(
            activity,
            color,
            penName,
            numDoses,
            insulinLabel,
            serialNumber,
            type,
            brand,
            colorCode,
            newDoses,
            results,
            penDbEntity
        )
    }
}

/** Logs the scanned pen and its doses; a logging failure is caught so it cannot fail the sync. */
internal fun penSyncTask(results: PenScanResults) {
    try {
        Logger2.debug("Pen Scanned")
        Logger2.debug("Serial: ${results.penData.serialNumber}")
        // A null doses list logs only the scan and serial lines.
        results.doses?.forEach { dose -> Logger2.debug("dose: ${dose.doseUnits} - ${dose.timestamp}") }
    } catch (e: Exception) {
        Logger2.error(e, "Error logging all doses")
    }
}
