/*
 * Runs a DoseErrorDialogCoroutine built for the fragment inside a coroutineScope and returns its
 * result.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

suspend fun syncData(owner: ScanBottomSheetFragment) = Unit
    .let { coroutineScope(DoseErrorDialogCoroutine(owner)) }
