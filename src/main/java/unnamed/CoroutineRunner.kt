package unnamed

import com.torvodor.app.database.pas.updateDeviceColor
import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// Coroutine body that hands the session key and serial number to the repository
fun runCoroutine(uploadCoroutine: UploadCoroutine): suspend CoroutineScope.() -> Any? = {
    with(uploadCoroutine) {
        with(service.database as PenDatabaseSqlLiteImpl) {
            // coroutineScope suspends until this update and any children it starts have finished.
            coroutineScope { updateDeviceColor(sessionKey, serialNumber) }
        }
    }
}
