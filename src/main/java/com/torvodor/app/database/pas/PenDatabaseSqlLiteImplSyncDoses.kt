/*
 * Brings a pen's stored dose log up to date with the doses from one NFC scan and returns the doses
 * that were newly added. It sorts the scanned doses, records the scan time, and then does all
 * database work on the IO dispatcher. There it clears the new flag on the pen's stored doses,
 * stamps each scanned dose with one UTC time, and keeps only unknown doses. Those doses are saved
 * with fresh CRCs, and the pen's first and last dose ids are updated. A pen bundle is then sent
 * with a dose count, and the result is null when nothing was added.
 */
package com.torvodor.app.database.pas

import com.jaldalin.penabstractionservice.constants.PenDoseErrors
import com.jaldalin.penabstractionservice.nfc.results.PenDose
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.lang3.time.FastDateFormat
import org.joda.time.DateTime
import timber.log.Timber
import java.util.Date
import java.util.TimeZone

internal suspend fun PenDatabaseSqlLiteImpl.syncDoses(penScanResults: PenScanResults): List<PenDose>? {
    val serial = penScanResults.penData.serialNumber
    // A null dose list becomes empty, so nothing is added and the bundle reports 0.
    val doses = penScanResults.doses ?: ArrayList()
    // Sorting ascending by id keeps the saved entities in id order, so the first and last new
    // entities come from the lowest and highest id.
    if (doses.size > 1) doses.sortWith(compareBy { it.id })

    setLastScanTime(penScanResults.penData.serialNumber)

    logInsertRequest("syncDoses()", "{serial=$serial, doses=$doses}")
    val addedDoses = withContext(Dispatchers.IO) {
        // penData and penId stay null only when queryForAll returns null.
        val penData = penDao.queryForAll()?.let { pens ->
            findPenEntity(pens, serial).toPenData()
        }
        val penId = penDao.queryForAll()?.let { pens ->
            findPenEntity(pens, serial).id
        }
        Timber.i("penId=$penId")

        // This pen's stored doses are cleared of their new flag first, so doses stored before this
        // scan no longer count as new.
        val pendingDoses = penDoseDao.queryForAll().filter { doseEntity ->
            doseEntity.pen?.id == penId
        }.sortedWith(compareBy { it.doseId })

        Timber.i("Total doses %d", pendingDoses.size)

        for (doseEntity in pendingDoses) {
            doseEntity.newDose = false
            penDoseDao.update(doseEntity)
        }

        val newDoses = mutableListOf<PenDose>()

        val currentTime = DateTime.now()
        // The timestamp is computed once, so every dose in this scan carries the identical UTC
        // string with milliseconds and offset.
        val currentTimeUtcString = FastDateFormat.getInstance(
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", TimeZone.getTimeZone("UTC")
        ).format(Date(currentTime.millis))

        for (dose in doses) {
            dose.doseScanTimestamp = currentTimeUtcString

            val id = dose.doseId
            // Doses with id above 300, or with no pen found, are skipped. A dose is added only
            // when no stored log matches its doseId for this pen.
            if (dose.id <= 300 && penId != null) {
                val storedDose = loadDoseLogByDoseId(id, penId)
                if (storedDose == null) {
                    // Error codes that mark a dose as erroneous
                    val errorCodes = listOf(0, 2, 3, 4, 5)
                    // One matching code is enough to set invalid, and the dose is still kept and
                    // saved.
                    dose.doseErrors?.forEach { error ->
                        if (errorCodes.contains(error.code)) {
                            dose.invalid = true
                        }
                    }

                    newDoses.add(dose)
                }
            }
        }

        Timber.i("New dose count %d", newDoses.size)

        if (newDoses.isNotEmpty()) {
            val penEntity = findPenEntity(penDao.queryForAll(), serial)
            val newDoseEntities = newDoses.map { dose ->
                PenDoseEntity(dose, penEntity)
            }

            for (entity in newDoseEntities) {
                entity.updateCrc()
                penDoseDao.createOrUpdate(entity)
            }

            val firstEntity = newDoseEntities.firstOrNull()
            val lastEntity = newDoseEntities.lastOrNull()

            // Both dose ids are written together and the CRC is refreshed before saving, so the
            // checksum covers them.
            if (lastEntity != null) {
                penEntity.lastDoseId = lastEntity.doseId
                penEntity.firstDoseId = firstEntity?.doseId ?: 0
                penEntity.updateCrc()
                penDao.createOrUpdate(penEntity)
            }

            // This is true when any new entity carries one of the three listed errors.
            val hasInitialDose = newDoseEntities.any { doseEntity ->
                doseEntity.getErrors().any { error ->
                    when (error) {
                        PenDoseErrors.ST_DOSE_IN_PROGRESS -> {
                            true
                        }
                        PenDoseErrors.ST_EXP_END_OF_LIFE -> {
                            true
                        }
                        PenDoseErrors.ST_UNRECOVERABLE_ERR -> {
                            true
                        }
                        else -> {
                            false
                        }
                    }

                }
            }

            // For example, 4 clean new doses report 4, but if one of them has ST_DOSE_IN_PROGRESS
            // the bundle reports 1.
            val penBundleDoses = if (!hasInitialDose) newDoses.size else 1

            updatePenBundle("pen_scan_success", penData, null, penBundleDoses, -1)

            newDoses
        } else {
            // When there are no new doses, a success bundle is still sent with 0 doses.
            updatePenBundle("pen_scan_success", penData, null, 0, -1)

            null
        }
    }

    // The logged value is either the list of new doses or null.
    logInsertResponse("syncDoses()", "{boolean=$addedDoses}")

    return addedDoses
}
