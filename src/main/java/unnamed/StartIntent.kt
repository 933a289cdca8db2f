package unnamed

import android.app.Activity
import android.content.Intent
import com.torvodor.app.util.extensions.Direction

/** Starts the intent from the activity with the given transition, logging it; nothing starts without both. */
fun startIntent(intent: Intent?, activity: Activity?, direction: Direction) =
    ActivityLauncher.startLoggedActivity(intent, activity, direction)
