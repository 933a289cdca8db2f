/*
 * Fetches one dose log by dose id within one pen on the IO dispatcher, logging before and after;
 * null means no row matched.
 */
package com.torvodor.app.database.pas

import com.jaldalin.penabstractionservice.nfc.results.PenDose
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PenDatabaseSqlLiteImpl.loadDoseLogByDoseId(id: Long, penId: Int): PenDose? {
    logGetRequest(
        "getDoseLogById()",
        "{id=$id}"
    )

    val response = withContext(Dispatchers.IO) {
        // A row must match both doseId and pen, and only the first match is read; the request log
        // records id but not penId.
        penDoseDao.queryBuilder().where()
            .eq("doseId", id)
            .and()
            .eq("pen", penId)
            .queryForFirst()
            ?.apply {
                // A matching row that fails the CRC check throws instead of returning null.
                if (!isCrcValid) throw PenCorruptEntry("Invalid row for id $id")
            }
            ?.toPenDose()
    }

    logGetResponse(
        "getDoseLogById()",
        "{echoPenDose=$response}"
    )
    return response
}
