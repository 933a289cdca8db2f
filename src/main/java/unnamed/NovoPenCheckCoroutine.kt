/*
 * Runs a blocking check on the IO dispatcher, logs its Boolean result under a preference key, and
 * returns it.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun novoPenCheckCoroutine(): Boolean {
    val result = withContext(Dispatchers.IO)
    {
        NovoPenCheck().getData()
    }

    PreferencesHelper.logValue(
        result,
        "hasActiveNovoPen"
    )

    return result
}
