/*
 * Declares two suspending scan entry points.
 */
package unnamed

interface PenScanner {
    suspend fun scanMeta()

    suspend fun scan()
}
