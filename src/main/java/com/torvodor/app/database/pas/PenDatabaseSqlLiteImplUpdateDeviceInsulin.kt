/*
 * Writes a pen's insulin brand and type on the IO dispatcher, following the same flow as the color
 * update.
 */
package com.torvodor.app.database.pas

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PenDatabaseSqlLiteImpl.writeDeviceInsulin(
    serial: String?,
    insulinBrand: String?,
    insulinType: String?
): Boolean = withContext(Dispatchers.IO) {
    logUpdateRequest(
        "updateDeviceInsulin()",
        "{serial=$serial, newInsulinBrand=$insulinBrand, newInsulinType=$insulinType}"
    )
    val updated = withContext(Dispatchers.IO) {
        // All three arguments must be non-null; if any is missing, nothing is written and the
        // result is false.
        if (serial != null && insulinBrand != null && insulinType != null) {
            val pens = penDao.queryForAll()
            if (pens != null) {
                val pen = findPenEntity(pens, serial)

                pen.insulinBrand = insulinBrand
                pen.insulinType = insulinType
                // The CRC is recomputed after both fields change, so the saved checksum covers the
                // new brand and type.
                pen.updateCrc()

                penDao.createOrUpdate(pen)
                // The bundle carries the updated pen data tagged "insulin".
                updatePenBundle("pen_updated", pen.toPenData(), "insulin")

                true
            } else {
                false
            }
        } else {
            false
        }
    }
    logUpdateResponse("updateDeviceInsulin()", "{result=$updated}")
    // This returns the result of the inner block unchanged.
    return@withContext updated
}
