/*
 * Wipes the pen database through the session supervisor when one exists and logs the result. It
 * then clears the activated-pen preference in every case.
 */
package unnamed

import android.content.Context
import com.torvodor.app.core.App
import com.torvodor.app.insulinpens.InsulinPenUtils
import kotlinx.coroutines.coroutineScope

suspend fun Context.wipePenData(): Boolean {
    val deviceDataCoroutine = App.sessionSupervisor

    // Without a session supervisor no wipe runs and the result is false.
    val isWipe = if (deviceDataCoroutine != null) {
      coroutineScope { with(InsulinPenUtils) { deviceDataCoroutine.wipeDatabase() } }// this is a suspend function
    } else {
      false
    }

    if (isWipe) {
      Logger2.i("PAS db wiped successfully")
    } else {
      Logger2.w("PAS db wiped with failure")
    }
    Logger2.w("App no longer has activated pen")
    AppPrefs.setHasActivatedPen(this, false)
    return isWipe
  }
