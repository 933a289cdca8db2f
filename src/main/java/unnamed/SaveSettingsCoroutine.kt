package unnamed

import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class SaveSettingsCoroutine(private val state: IoLoadCoroutine) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // This cast throws ClassCastException if the source's database is not a PenDatabaseSqlLiteImpl.
        val repository = state.source.database as PenDatabaseSqlLiteImpl
        return coroutineScope { repository.getAllDoses(state.key, state.cancelable) }
    }
}
