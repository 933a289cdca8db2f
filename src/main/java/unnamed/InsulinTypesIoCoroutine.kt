/*
 * Runs owner.loadInsulinTypes on the IO dispatcher, combined with the context of the owner's
 * scope.
 */
package unnamed

import unnamed.ContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun insulinTypesIo(owner: PenSelectionUiState): ContextHolder? =
    withContext((owner.scope as CoroutineScope).coroutineContext + Dispatchers.IO) {
        owner.loadInsulinTypes()
    }
