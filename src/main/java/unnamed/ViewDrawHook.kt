/*
 * Registers itself as a pre-draw listener at construction; the first pre-draw unregisters it and
 * then runs the check.
 */
package unnamed

import android.view.View
import android.view.ViewTreeObserver

/** Runs [check] once, the first time [view] is drawn, then stops listening. */
class ViewDrawHook(private val view: View, private val check: Runnable) : ViewTreeObserver.OnPreDrawListener {
    init {
        view.viewTreeObserver.addOnPreDrawListener(this)
        // Requests a draw, so the pre-draw pass comes without waiting for some other change.
        view.invalidate()
    }

    override fun onPreDraw(): Boolean {
        // Removed before check runs, so a draw triggered inside check does not run it again.
        view.viewTreeObserver.removeOnPreDrawListener(this)
        check.run()
        return true
    }
}
