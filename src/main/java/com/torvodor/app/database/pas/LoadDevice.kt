/*
 * Loads one pen by serial on the IO dispatcher, converts the match to PenData and logs the request
 * and the result.
 */
package com.torvodor.app.database.pas

import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.j256.ormlite.stmt.SelectArg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PenDatabaseSqlLiteImpl.loadDevice(serial: String): PenData? {
    logGetRequest(
        "getDevice()",
        "{serial=$serial}"
    )

    val response = withContext(Dispatchers.IO) {
        // Each null-safe step passes null on, so a serial with no stored row gives a null result.
        penDao.queryForEq("serial", SelectArg(serial))
            ?.findPenEntity(serial)
            ?.toPenData()
    }

    logGetResponse(
        "getDevice()",
        "{penData=$response}"
    )
    return response
}
