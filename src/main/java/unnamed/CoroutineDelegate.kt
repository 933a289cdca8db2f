package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the delegate's load in the caller's coroutine.
 */
suspend fun CoroutineScope.runDelegate(delegate: PenBenefitsLoader) {
    delegate.load()
}
