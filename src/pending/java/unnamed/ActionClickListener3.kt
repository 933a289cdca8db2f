package unnamed

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActionClickListener3(
    private val owner: StreamingInformationFragment,
    private val action: Int
) : Observer<Unit> {

    override fun onChanged(value: Unit) {
        // Any action other than 0 or 1 saves the note. Only updateAlarms runs on the IO
        // dispatcher; the others run on the lifecycle scope's main dispatcher.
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
