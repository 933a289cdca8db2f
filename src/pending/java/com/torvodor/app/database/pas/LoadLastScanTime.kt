package com.torvodor.app.database.pas

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Returns 0 rather than null when no pen has this serial.
 */
internal suspend fun PenDatabaseSqlLiteImpl.loadLastScanTime(serial: String): Long {
    logGetRequest(
        methodTag = "getLastScanBySerial()",
        request = "{serial=$serial}"
    )

    val response = withContext(Dispatchers.IO) {
        try {
            // Fetch PenEntity from database
            val penEntity = penDao.queryForAll().find {
                if (!it.d()) throw PenCorruptEntry("Invalid row for serial $serial")
                it.r() == serial
            }
            // Last scan time of the matching pen, 0 if none
            penEntity?.m() ?: 0L
        } catch (e: Exception) {
            // The error is logged and rethrown, so callers still receive it.
            Timber.e(e)
            throw e
        }
    }

    logGetResponse(
        methodTag = "getLastScanBySerial()",
        response = "{timestamp=$response}"
    )
    return response
}
