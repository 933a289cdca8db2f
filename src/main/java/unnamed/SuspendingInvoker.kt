/*
 * Exposes PenRepository's runCoroutineScope as a suspending call.
 */
package unnamed

suspend fun PenRepository.suspendingInvoker() {
    runCoroutineScope()
}
