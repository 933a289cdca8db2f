/*
 * Logs every broadcast that reaches a screen's receiver, with the screen's class name, the action
 * and the kind, before acting on it. Any kind other than 1 is only logged.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torvodor.app.ui.common.BaseActivity2

/**
 * A screen's own broadcast receiver; kind 1 (the locale receiver) rebuilds the screen so that it
 * shows the texts of the new language.
 */
class ActivityBroadcastReceiver(private val kind: Int, private val activity: BaseActivity2) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Logger2.debug("[Locale] %s received %s (%s)", activity.javaClass.simpleName, intent.action, kind)
        if (kind == 1) {
            activity.recreate()
        }
    }
}
