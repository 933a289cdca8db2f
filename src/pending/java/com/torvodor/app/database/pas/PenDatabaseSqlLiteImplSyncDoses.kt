package com.torvodor.app.database.pas

import com.jaldalin.penabstractionservice.constants.PenDoseErrors
import com.jaldalin.penabstractionservice.nfc.results.PenDose
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.lang3.time.FastDateFormat
import org.joda.time.DateTime
import unnamed.p25
import java.util.Date
import java.util.TimeZone

/**
 * Returns only the doses stored by this call, or null when none are new, including for an empty or
 * null dose list.
 */
internal suspend fun PenDatabaseSqlLiteImpl.syncDoses(penScanResults: PenScanResults): List<PenDose>? {
    val serial = penScanResults.penData.serial
    val doses = penScanResults.doses ?: ArrayList()
    // Sorts the scanned list in place by id, so the first and last new entities below carry the
    // lowest and highest new dose ids.
    if (doses.size > 1) doses.sortWith(compareBy { it.id })

    // Recorded before any filtering, so a scan with no new doses still updates the last scan time.
    setLastScanTime(penScanResults.penData.serial)

    logInsertRequest("syncDoses()", "{serial=$serial, doses=$doses}")
    val addedDoses = withContext(Dispatchers.IO) {
        val penData = penDao.queryForAll()?.let { pens ->
            findPenEntity(pens, serial).toPenData()
        }
        val penId = penDao.queryForAll()?.let { pens ->
            findPenEntity(pens, serial).id
        }
        p25.d.j("penId=$penId")

        val pendingDoses = penDoseDao.queryForAll().filter { doseEntity ->
            doseEntity.pen?.id == penId
        }.sortedWith(compareBy { it.doseId })

        p25.d.j("Total doses %d", pendingDoses.size)

        // Every dose already stored for this pen loses its isNew flag before this scan's doses are
        // saved.
        for (doseEntity in pendingDoses) {
            doseEntity.isNew = false
            penDoseDao.update(doseEntity)
        }

        val newDoses = mutableListOf<PenDose>()

        val currentTime = DateTime.now()
        val currentTimeUtcString = FastDateFormat.getInstance(
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", TimeZone.getTimeZone("UTC")
        ).format(Date(currentTime.millis))

        for (dose in doses) {
            dose.syncDateTime = currentTimeUtcString

            val id = dose.id
            // Doses with index above 300, and all doses of an unknown pen, are dropped; an id
            // already stored for this pen is skipped, so rescanning adds nothing twice.
            if (dose.index <= 300 && penId != null) {
                val storedDose = getDoseLogByDoseId(id, penId)
                if (storedDose == null) {
                    // Error codes that mark a dose as erroneous
                    val errorCodes = listOf(0, 2, 3, 4, 5)
                    dose.errors?.forEach { error ->
                        if (errorCodes.contains(error.code)) {
                            dose.hasError = true
                        }
                    }

                    newDoses.add(dose)
                }
            }
        }

        p25.d.j("New dose count %d", newDoses.size)

        if (newDoses.isNotEmpty()) {
            val penEntity = findPenEntity(penDao.queryForAll(), serial)
            val newDoseEntities = newDoses.map { dose ->
                PenDoseEntity(dose, penEntity)
            }

            for (entity in newDoseEntities) {
                entity.prepareForSave()
                penDoseDao.createOrUpdate(entity)
            }

            val firstEntity = newDoseEntities.firstOrNull()
            val lastEntity = newDoseEntities.lastOrNull()

            if (lastEntity != null) {
                penEntity.lastDoseId = lastEntity.doseId
                penEntity.firstDoseId = firstEntity?.doseId ?: 0
                penEntity.prepareForSave()
                penDao.createOrUpdate(penEntity)
            }

            val hasInitialDose = newDoseEntities.any { doseEntity ->
                doseEntity.errors.any { error ->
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

            // Any new dose with one of these three errors makes the reported count 1; for example,
            // five new doses with one in progress report 1.
            val penBundleDoses = if (!hasInitialDose) newDoses.size else 1

            updatePenBundle("pen_scan_success", penData, null, penBundleDoses, -1)

            newDoses
        } else {
            // No new doses still reports a successful scan, with a count of 0.
            updatePenBundle("pen_scan_success", penData, null, 0, -1)

            null
        }
    }

    logInsertResponse("syncDoses()", "{boolean=$addedDoses}")

    return addedDoses
}
