package unnamed

import androidx.lifecycle.LifecycleCoroutineScopeImpl

/**
 * Holds the scope and the block so both can be run later as one suspend call.
 */
class ResumedLaunchBlock(val scope: LifecycleCoroutineScopeImpl, val block: TwoArgInvoker) {

    // Runs the block once the lifecycle has reached at least RESUMED.
    suspend operator fun invoke() {
        DialogUtils.V(scope.lifecycle, ld0.RESUMED, block)
    }

}
