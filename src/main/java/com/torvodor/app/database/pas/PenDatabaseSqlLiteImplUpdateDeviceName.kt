/*
 * Renames a stored pen found by serial on the IO dispatcher, refreshing its checksum, saving the
 * row and publishing a bundle update, with the request and result logged around the work.
 */
package com.torvodor.app.database.pas

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PenDatabaseSqlLiteImpl.updateDeviceName(serial: String?, newName: String?): Boolean =
    withContext(Dispatchers.IO) {
        logUpdateRequest("updateDeviceName()", "{serial=$serial, newName=$newName}")
        val result = withContext(Dispatchers.IO) {
            // A null serial or name yields false before any database access, and the response is
            // still logged.
            if (serial == null || newName == null) return@withContext false
            val devices = penDao.queryForAll() ?: return@withContext false
            val device = devices.findPenEntity(serial)
            device.name = newName
            // Runs after the name change, so the checksum covers the new name.
            device.updateCrc()
            penDao.createOrUpdate(device)
            // The bundle is built only after the row is saved.
            updatePenBundle("pen_updated", device.toPenData(), "pen_name")
            return@withContext true
        }
        logUpdateResponse("updateDeviceName()", "{result=$result}")
        result
    }
