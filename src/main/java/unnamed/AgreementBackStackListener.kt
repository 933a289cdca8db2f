/*
 * Checks the fragment back stack after every change and finishes the activity once the stack is
 * empty. While entries remain, it does nothing.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Registered by the agreement screen when it is opened from the help menu, where it shows one
 * agreement: once that agreement's fragment is popped, nothing is left to show and the screen
 * closes.
 */
class AgreementBackStackListener(private val activity: FragmentActivity) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        if (activity.supportFragmentManager.backStackEntryCount == 0) {
            activity.finish()
        }
    }
}
