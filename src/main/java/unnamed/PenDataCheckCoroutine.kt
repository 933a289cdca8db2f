/*
 * Reports whether any pen returned by the session-supervisor query is activated. It returns false
 * when there is no supervisor or the result is null or empty.
 */
package unnamed

import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.torvodor.app.core.App
import kotlinx.coroutines.coroutineScope

internal class PenDataCheckCoroutine {
    suspend fun developers(): Boolean {
        val sessionSupervisor = App.sessionSupervisor ?: return false

        val f = coroutineScope { SessionFlowContinuation(sessionSupervisor).run() } as ArrayList<PenData>?

        return if (f.isNullOrEmpty()) false else f.any { it.activated }
    }
}
