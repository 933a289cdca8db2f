/*
 * Returns the last scan timestamp of the pen with this serial, or 0 when no pen matches, reading
 * on the IO dispatcher.
 */
package com.torvodor.app.database.pas

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun PenDatabaseSqlLiteImpl.loadLastScanTime(serial: String): Long {
    logGetRequest(
        "getLastScanBySerial()",
        "{serial=$serial}"
    )

    val response = withContext(Dispatchers.IO) {
        try {
            // Fetch PenEntity from database
            val penEntity = penDao.queryForAll().find {
                // find stops at the first serial match, so only rows before it are CRC-checked,
                // and a bad one aborts the lookup.
                if (!it.isCrcValid) throw PenCorruptEntry("Invalid row for serial $serial")
                it.serialNumber == serial
            }
            // Last scan time of the matching pen, 0 if none
            penEntity?.lastScanTimestampUTC ?: 0L
        } catch (e: Exception) {
            // Logged, then rethrown, so callers still receive the error.
            Timber.e(e)
            throw e
        }
    }

    logGetResponse(
        "getLastScanBySerial()",
        "{timestamp=$response}"
    )
    return response
}
