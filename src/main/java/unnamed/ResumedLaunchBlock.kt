package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the scope and the block so both can be run later as one suspend call.
 */
class ResumedLaunchBlock(val scope: LifecycleOwner, val block: TwoArgInvoker) {

    // Runs the block once the lifecycle has reached at least RESUMED.
    suspend operator fun invoke() {
        scope.lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED, block as suspend CoroutineScope.() -> Any?)
    }

}
