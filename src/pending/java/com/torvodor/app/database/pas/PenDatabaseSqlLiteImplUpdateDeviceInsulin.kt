package com.torvodor.app.database.pas

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Brand and type are written only together: if either, or the serial, is null, or the pen query
 * returns null, nothing is saved and false is returned.
 */
internal suspend fun PenDatabaseSqlLiteImpl.updateDeviceInsulinEntity(serial: String?, insulinBrand: String?, insulinType: String?): Boolean {
    val updated = withContext(Dispatchers.IO) {
        if (serial != null && insulinBrand != null && insulinType != null) {
            val pens = penDao.queryForAll()
            if (pens != null) {
                val pen = findPenEntity(pens, serial)

                pen.insulinBrand = insulinBrand
                pen.insulinType = insulinType
                pen.prepareForSave()

                penDao.createOrUpdate(pen)
                preferences.setPenDataChanged(true)
                updatePenBundle("pen_updated", pen.toPenData(), "insulin")

                true
            } else {
                false
            }
        } else {
            false
        }
    }

    return updated
}
