/*
 * start is static for Java callers through JvmStatic; it enables the Braze SDK for the given
 * context and then logs.
 */
package unnamed

import android.content.Context
import com.braze.Braze

/** Starts the in-app messaging once App has configured it: the messaging SDK is switched on for the app. */
object MessagingInitializer {
    @JvmStatic
    fun start(context: Context) {
        Braze.enableSdk(context)
        Logger2.debug("[Braze] Messaging started.")
    }
}
