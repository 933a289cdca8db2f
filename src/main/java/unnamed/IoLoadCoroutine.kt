/*
 * Runs SaveSettingsCoroutine on the IO dispatcher, handing it this object and the IO-context
 * scope, and returns whatever it yields.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IoLoadCoroutine(
    val source: AppDatabase,
    val key: String
) {
    val cancelable: Boolean = true

    suspend operator fun invoke(): Any? = withContext(Dispatchers.IO) {
        SaveSettingsCoroutine(this@IoLoadCoroutine)(this)
    }
}
