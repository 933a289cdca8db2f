/*
 * splashIntent builds an intent that starts a new task and clears the old one. startWithDirection
 * starts any intent and picks the transition from direction.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.torvodor.app.ui.SplashActivity
import com.torvodor.app.util.extensions.Direction

/** An intent back to the start screen, clearing the screens above it. */
fun splashIntent(activity: Activity?): Intent? =
    activity?.let { Intent(it, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) }

/** Starts the intent with a slide that shows the way (backward slides in from the left). */
fun Intent.startWithDirection(activity: Activity?, direction: Direction) {
    // A null activity makes both helpers do nothing: splashIntent returns null, and this returns
    // before starting anything.
    val from = activity ?: return
    from.startActivity(this)
    // Only BACKWARD slides; every other direction fades.
    if (direction == Direction.BACKWARD) {
        from.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    } else {
        from.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
