/*
 * Switches to the IO dispatcher and runs LoadPenDataCoroutine2 on this object's source, key and
 * name, returning its Boolean result.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IoDispatchCoroutine(
    val source: AppDatabase,
    val key: String,
    val name: String
) {
    suspend operator fun invoke(): Boolean = withContext(Dispatchers.IO) {
        LoadPenDataCoroutine2(this@IoDispatchCoroutine).invoke()
    }
}
