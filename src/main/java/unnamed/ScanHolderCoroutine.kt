/*
 * Delegates pen loading to the repository held by the holder's provider.
 */
package unnamed

suspend fun ScanHolder.loadPens() = provider.repository.loadPens()
