/*
 * Runs the watchdog bark handling for an intent on the IO dispatcher, suspending until it
 * finishes.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.torvodor.app.core.watchdogs.receivers.WatchDogReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WatchDogIntentHandler(private val receiver: WatchDogReceiver,
                            private val intent: Intent,
                            private val context: Context?) {
    suspend operator fun invoke() {
        // With a null context, nothing runs and invoke returns at once.
        context?.let {
            withContext(Dispatchers.IO) {
                WatchdogBarkReceiver(it, intent, null).invokeSuspend(Unit)
            }
        }
    }
}
