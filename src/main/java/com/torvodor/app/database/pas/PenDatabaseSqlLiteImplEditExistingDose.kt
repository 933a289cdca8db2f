/*
 * Runs the whole lookup and update on the IO dispatcher. The request is logged before the work and
 * the boolean result after it.
 */
package com.torvodor.app.database.pas

import com.jaldalin.penabstractionservice.nfc.results.PenDose
import com.j256.ormlite.stmt.SelectArg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sets the insulin of one stored dose of the pen and marks the dose edited; false when the pen
 * holds no dose with that id.
 */
internal suspend fun PenDatabaseSqlLiteImpl.editExistingDose(
    dose: PenDose,
    serial: String,
    insulinType: String?,
    insulinBrand: String?,
): Boolean = withContext(Dispatchers.IO) {
    logUpdateRequest("editExistingDose()", "{dose=$dose, serial=$serial}")
    val pen = findPenEntity(penDao.queryForAll(), serial)
    // Both the dose id and the pen's row id must match, so the same dose id under another pen is
    // never changed. SelectArg binds each value as a statement argument.
    val entity = penDoseDao.queryBuilder().where()
        .eq("doseId", SelectArg(dose.doseId))
        .and()
        .eq("pen", SelectArg(pen.id))
        .queryForFirst()
    val updated = entity?.let {
        it.insulinType = insulinType
        it.insulinBrand = insulinBrand
        it.edited = true
        // The checksum is recomputed after the three fields change and before update, so the
        // stored value covers the new fields.
        it.updateCrc()
        penDoseDao.update(it)
        true
    } ?: false
    logUpdateResponse("editExistingDose()", "{result=$updated}")
    updated
}
