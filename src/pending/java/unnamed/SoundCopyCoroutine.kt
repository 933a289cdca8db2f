package unnamed

import android.content.Context
import com.torvodor.app.core.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Runs a [SettingsTask] for the settings and the application context inside a new coroutine scope.
 */
class SoundCopyCoroutine(private val settings: ApplicationSettings, app: App) {

    private val context: Context = app

    suspend fun invokeSuspend() {
        // coroutineScope returns only after the task and every child it launches have completed,
        // and it rethrows their failure.
        coroutineScope(ScopedTask(SettingsTask(context, null, settings, null), null) as suspend CoroutineScope.() -> Any?)
    }
}
