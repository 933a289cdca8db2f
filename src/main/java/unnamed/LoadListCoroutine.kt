/*
 * Finds the pens that match filter through the manager from insulinTypesIo, returning an empty
 * list when the manager or its result is null.
 */
package unnamed

import com.torvodor.app.insulinpens.models.Pen
import kotlinx.coroutines.coroutineScope

suspend fun PenSelectionUiState.loadList(filter: String?): List<Pen> {
    coroutineScope {
        insulinTypesIo(this@loadList)
    }?.let { manager ->
        return coroutineScope {
            manager.findPenInfo(filter)
        } ?: ArrayList()
    }
    return ArrayList()
}
