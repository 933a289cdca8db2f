package unnamed

import com.torvodor.app.core.App
import com.torvodor.app.ui.insulinpens.penlist.settings.insulin.IPSettingsInsulinFragment
import kotlinx.coroutines.coroutineScope

suspend fun insulinSettingsValidityCoroutine(fragment: IPSettingsInsulinFragment) : Boolean {
    // With no session supervisor there is no repository, so the settings count as invalid.
    val repository: AppDatabase = App.sessionSupervisor ?: return false
    return coroutineScope { penInsulinSettingsCoroutine(repository, fragment.penId, fragment.insulinBrand?.text, fragment.insulinType?.getLocalizedName(fragment.context)) }
}
