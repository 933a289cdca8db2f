package com.torvodor.app.insulinpens

import com.jaldalin.penabstractionservice.PenAbstractionService
import com.jaldalin.penabstractionservice.nfc.results.PenDose
import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Edit details of an existing dose in the database.
 *
 * @param[dose] The dose to edit
 * @param[serial] The serial of the pen responsible for the dose
 * @param[insulinType] The new assigned insulin type
 * @param[insulinBrand] The new assigned insulin brand
 */
internal suspend fun PenAbstractionService.editExistingDose(
    dose: PenDose,
    serial: String,
    insulinType: String?,
    insulinBrand: String?,
): Boolean =
    coroutineScope {
        // The database write runs on the IO dispatcher so the caller's thread is not blocked. The
        // cast throws if the database is another implementation.
        withContext(Dispatchers.IO) {
            (database as PenDatabaseSqlLiteImpl).editExistingDose(dose, serial, insulinType, insulinBrand)
        }
    }
