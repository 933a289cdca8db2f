package com.torvodor.app.database.pas

import com.j256.ormlite.stmt.SelectArg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Same lookup as loadDevice, but returns the stored entity without the toPenData() conversion.
 */
internal suspend fun PenDatabaseSqlLiteImpl.loadDeviceEntity(serial: String): PenEntity? {
    logGetRequest(
        "getDeviceEntity()",
        "{serial=$serial}"
    )

    // The ORMLite query blocks, so it runs on the IO dispatcher.
    val response = withContext(Dispatchers.IO) {
        penDao.queryForEq("serial", SelectArg(serial))
            ?.findPenEntity(serial)
    }

    logGetResponse(
        "getDeviceEntity()",
        "{result=$response}"
    )
    return response
}
