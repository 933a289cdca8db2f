package com.torvodor.app.database.pas

import com.jaldalin.penabstractionservice.nfc.results.PenDose
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PenDatabaseSqlLiteImpl.loadDoseLogByDoseId(id: Long, penId: Int): PenDose? {
    logGetRequest(
        methodTag = "getDoseLogById()",
        request = "{id=$id}"
    )

    val response = withContext(Dispatchers.IO) {
        // Both doseId and pen must match, so the same dose id under another pen is ignored. Only
        // the first match is used.
        penDoseDao.queryBuilder().where()
            .eq("doseId", id)
            .and()
            .eq("pen", penId)
            .queryForFirst()
            ?.apply {
                // A matching row that fails d() throws instead of returning null.
                if (!d()) throw PenCorruptEntry("Invalid row for id $id")
            }
            ?.g()
    }

    logGetResponse(
        methodTag = "getDoseLogById()",
        response = "{echoPenDose=$response}"
    )
    return response
}
