/*
 * Launches the pen setup for the brand selection screen on the IO dispatcher within the given
 * scope, returning its Job for cancelling or joining.
 */
package unnamed

import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun InsulinBrandLaunchCoroutine(scope: CoroutineScope, fragment: IPInsulinBrandSelectionFragment, callback: BrandCallbackImpl): Job {
    return  scope.launch(Dispatchers.IO) {
        InsulinPenSetupCoroutine(this, fragment, callback)
    }
}
