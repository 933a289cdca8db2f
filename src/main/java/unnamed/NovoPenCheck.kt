/*
 * True only when fetchAllDevices returns a list containing an activated device; a null list gives
 * false.
 */
package unnamed

import com.torvodor.app.core.App

/** Whether the pen service knows an activated pen. */
class NovoPenCheck {
    suspend fun getData(): Boolean = App.sessionSupervisor.fetchAllDevices()?.any { it.activated } ?: false
}
