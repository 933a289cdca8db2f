package com.torvodor.app.insulinpens

import android.content.Context
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.PenAbstractionService
import com.jaldalin.penabstractionservice.nfc.results.PenDose
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.core.App
import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import com.torvodor.app.database.pas.editExistingDose
import com.torvodor.app.insulinpens.models.getStringResId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppPrefs
import unnamed.getDefaultString
import unnamed.p25

/**
 * Insulin pen utilities class.
 */
object InsulinPenUtils {
    @JvmStatic
    fun editDose(
        scope: CoroutineScope,
        serial: String,
        penDose: PenDose,
        insulinType: String?,
        insulinBrand: String?,
    ) {
        // Fire-and-forget: the edit runs in the caller's scope, and its Boolean result is
        // discarded.
        scope.launch {
            // Nothing happens when the pen service is absent.
            App.sessionSupervisor.let {
                (it.database as PenDatabaseSqlLiteImpl).editExistingDose(penDose, serial, insulinType, insulinBrand)
            }
        }
    }

    /**
     * Maps the "not listed" brand name between its two string forms; any other name is returned unchanged.
     */
    @JvmStatic
    fun resolveBrandName(
        context: Context?,
        notListedName: String?,
    ): String? =
        when (notListedName) {
            // The localized form maps to the default-locale form. With a null context, a null name
            // matches here and yields null.
            context?.getString(R.string.novo_insulinPenList_insulinBrand_not_listed) -> {
                context?.getDefaultString(R.string.novo_insulinPenList_insulinBrand_not_listed)
            }
            // The default-locale form maps back to the current localized form through its resource
            // id.
            context?.getDefaultString(R.string.novo_insulinPenList_insulinBrand_not_listed) -> {
                context?.let { it.getString(it.getStringResId(notListedName)) }
            }
            else -> {
                notListedName
            }
        }

    /**
     * Clear all insulin pens and reset activation state
     */
    @JvmStatic
    suspend fun clearAll(context: Context) {
        // The wipe result is dropped, so callers only wait for completion.
        clearAllPensAndDeactivate(context)
    }

    /**
     * Clear all insulin pens and reset activation state
     */
    internal suspend fun clearAllPensAndDeactivate(context: Context): Boolean =
        coroutineScope {
            val success = App.sessionSupervisor.wipeDatabase()

            success
                .takeIf { yes ->
                    yes
                }?.also {
                    p25.d.a("PAS db wiped successfully")
                } ?: p25.d.b("PAS db wiped with failure")

            p25.d.b("App no longer has activated pen")
            // Activation is reset even when the wipe fails.
            AppPrefs.setHasActivatedPen(context, false)

            success
        }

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

    /**
     * Store the scanned pen (the wizard's new pen) in the pen database.
     */
    internal suspend fun PenAbstractionService.addDevice(results: PenScanResults) =
        coroutineScope {
            withContext(Dispatchers.IO) {
                (database as PenDatabaseSqlLiteImpl).insertPenScanResults(results)
            }
        }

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
}
