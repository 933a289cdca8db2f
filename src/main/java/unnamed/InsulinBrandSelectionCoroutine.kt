/*
 * Starts the brand-selection work in a child scope tied to the fragment and a callback wrapping
 * it, then navigates onward carrying the fragment's scan results, pen info, insulin type and
 * brand.
 */
package unnamed

import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment
import kotlinx.coroutines.coroutineScope

class InsulinBrandSelectionCoroutine(private val fragment: IPInsulinBrandSelectionFragment) {
    suspend fun invoke() {
        val callback = BrandCallbackImpl(fragment)
        // coroutineScope suspends until every coroutine launched inside it finishes, so navigation
        // never starts before that work is done.
        coroutineScope {
            InsulinBrandLaunchCoroutine(this, fragment, callback)
        }
        val navController = NavigationHelper.findNavController(fragment)
        val action = InsulinBrandSelectionAction(
            fragment.scanResults,
            fragment.penInfo,
            fragment.insulinType,
            fragment.insulinBrand
        )
        navController.navigate(action)
    }
}
