/*
 * Builds the pen settings list on the IO dispatcher, since loading it queries the session's device
 * database.
 */
package unnamed

import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchPenSettings(pen: PenData?, fragment: IPSettingsFragment): List<SettingsItem> =
    withContext(Dispatchers.IO) {
        loadPenSettings(pen, fragment)
    }
