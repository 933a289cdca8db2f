/*
 * Writes the fragment's brand text and localized insulin type for its serial number into the pen
 * database, returning the write's result, or false when there is no session.
 */
package unnamed

import com.jaldalin.penabstractionservice.PenAbstractionService
import com.torvodor.app.core.App
import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import com.torvodor.app.database.pas.writeDeviceInsulin
import com.torvodor.app.ui.insulinpens.penlist.settings.insulin.IPSettingsInsulinFragment
import kotlinx.coroutines.coroutineScope

suspend fun insulinSettingsValidityCoroutine(fragment: IPSettingsInsulinFragment) : Boolean {
    val repository: PenAbstractionService = App.sessionSupervisor ?: return false
    // The cast throws if the database is not a PenDatabaseSqlLiteImpl.
    return coroutineScope { (repository.database as PenDatabaseSqlLiteImpl).writeDeviceInsulin(fragment.serialNumber, fragment.insulinBrand?.text, fragment.insulinType?.localizedName(fragment.context)) }
}
