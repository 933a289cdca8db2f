package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * This passes the receiver scope to the delegate's invoke.
 */
suspend fun CoroutineScope.runDelegate(delegate: PenBenefitsLoader) {
    delegate.invoke(this)
}
