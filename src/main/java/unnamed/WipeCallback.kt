/*
 * A suspend function object: calling it logs, then has the session supervisor wipe data using the
 * given context.
 */
package unnamed

import android.content.Context
import com.torvodor.app.core.App

/** Wipes the insulin pens' stored data when another user signs in on this phone. */
class WipeCallback(private val context: Context) {
    suspend operator fun invoke() {
        Logger2.info("Wiping the stored pen data")
        App.sessionSupervisor.wipe(context)
    }
}
