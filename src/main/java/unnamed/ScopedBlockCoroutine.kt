/*
 * Function object that runs the wrapped suspend block with the scope it receives.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ScopedBlockCoroutine(
    private val block: suspend (CoroutineScope) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block(scope)
    }
}
