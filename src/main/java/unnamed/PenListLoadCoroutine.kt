/*
 * Loads all devices from the gateway and hands the list to this callback.
 */
package unnamed

import android.content.Context
import com.torvodor.app.core.App

suspend fun ActionCallback2.penListLoadCoroutine(context: Context) {
    val list = App.dataGateway.getAllDevices()
    invoke(list)
}
