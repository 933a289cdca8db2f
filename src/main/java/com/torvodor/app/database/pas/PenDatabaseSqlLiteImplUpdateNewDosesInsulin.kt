package com.torvodor.app.database.pas

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PenDatabaseSqlLiteImpl.updateNewDosesInsulin(
    insulinBrand: String,
    insulinType: String,
): Boolean = withContext(Dispatchers.IO) {
    // Stays false when getAllNewDoses returns no doses; any single updated dose makes the result
    // true.
    var updated = false
    withContext(Dispatchers.IO) {
        getAllNewDoses().onEach { dose ->
            dose.insulinBrand = insulinBrand
            dose.insulinType = insulinType
            dose.updateCrc()
            penDoseDao.update(dose)
            updated = true
        }
    }
    updated
}
