package unnamed

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs one of three fragment actions, chosen by action, either from a direct view click or from an
 * observed ViewEvent.
 */
class ActionClickListener3(
    private val owner: StreamingInformationFragment,
    private val action: Int
) : Function1<View, Unit>, Observer<Any?> {

    /** A banner click arrives as a ViewEvent; only its first reader acts on the clicked view. */
    override fun onChanged(value: Any?) {
        val event = value as? ViewEvent ?: return
        if (event.handled) return
        event.handled = true
        invoke(event.content as View)
    }

    override fun invoke(view: View) {
        // Each job runs in the fragment's lifecycleScope, so it is cancelled when that lifecycle
        // is destroyed. Only action 1 leaves the main dispatcher, running on IO, and any value
        // other than 0 or 1 saves the note.
        when (action) {
            0 -> {
                owner.lifecycleScope.launch {
                    owner.bottomSheet()
                }
            }
            1 -> {
                owner.lifecycleScope.launch(Dispatchers.IO) {
                    owner.updateAlarms()
                }
            }
            else -> {
                owner.lifecycleScope.launch {
                    owner.saveNote()
                }
            }
        }
    }
}
