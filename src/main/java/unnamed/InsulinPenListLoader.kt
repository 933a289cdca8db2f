package unnamed

import com.torvodor.app.ui.insulinpens.penlist.InsulinPenListFragment
import kotlinx.coroutines.coroutineScope

class InsulinPenListLoader(val fragment: InsulinPenListFragment) {
    suspend fun load() {
        // coroutineScope makes load return only after loadPenList and any coroutines it launches in
        // this scope have finished.
        coroutineScope { fragment.loadPenList() }
    }
}
