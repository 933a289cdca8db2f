/*
 * Sets a pen's color on the IO dispatcher. If both arguments are present and a pen list is
 * returned, it saves the pen with a refreshed CRC, sends a pen_color update, and returns true;
 * otherwise it returns false.
 */
package com.torvodor.app.database.pas

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PenDatabaseSqlLiteImpl.updateDeviceColor(serial: String?, newColor: String?): Boolean {
    logUpdateRequest("updateDeviceColor()", "{serial=$serial, newColor=$newColor}")

    val success = withContext(Dispatchers.IO) {
        if (serial != null && newColor != null) {
            val pens = penDao.queryForAll()
            if (pens != null) {
                val pen = findPenEntity(pens, serial)
                pen.penColor = newColor
                pen.updateCrc()

                penDao.createOrUpdate(pen)
                updatePenBundle("pen_updated", pen.toPenData(), "pen_color")

                true
            } else {
                false
            }
        } else {
            false
        }
    }

    logUpdateResponse("updateDeviceColor()", "{result=$success}")

    return success
}
