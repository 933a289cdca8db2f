package com.torvodor.app.insulinpens

import com.jaldalin.penabstractionservice.PenAbstractionService
import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Delete all devices and doses from the pen database.
 */
internal suspend fun PenAbstractionService.wipeDatabase(): Boolean =
    coroutineScope {
        // Deletion runs on the IO dispatcher. The cast throws if the database is another
        // implementation.
        withContext(Dispatchers.IO) {
            (database as PenDatabaseSqlLiteImpl).deleteAllDevicesAndDoses()
        }
    }
