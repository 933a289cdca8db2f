/*
 * Launches InsulinBrandLoadBlock for the fragment on the IO dispatcher in the caller's scope. It
 * returns the Job at once, without waiting for the load.
 */
package unnamed

import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class InsulinBrandCoroutine(private val fragment: IPInsulinBrandSelectionFragment) : suspend (CoroutineScope) -> Job {
    override suspend fun invoke(scope: CoroutineScope): Job = scope.launch(Dispatchers.IO, block = InsulinBrandLoadBlock(fragment))
}
