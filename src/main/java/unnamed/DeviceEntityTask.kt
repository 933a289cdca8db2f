/*
 * Runs as a coroutine block that reads every pen row through the repository's DAO and copies the
 * rows into a new ArrayList.
 */
package unnamed

import com.torvodor.app.database.pas.PenEntity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The IO block of getAllDeviceEntities: every stored pen row, or null when the query gives none.
 */
class DeviceEntityTask(
    private val repository: PenRepository,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> ArrayList<PenEntity>? {
    /**
     * A null query result stays null instead of becoming an empty list, and the scope is not read.
     */
    override suspend fun invoke(scope: CoroutineScope): ArrayList<PenEntity>? =
        repository.penEntityDao.queryForAll()?.let { ArrayList(it) }
}
