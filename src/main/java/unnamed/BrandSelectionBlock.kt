/*
 * A suspend function object whose call ignores its scope and runs brandSelectionSuspendLambda for
 * the fragment with an empty block; the completion argument is not kept.
 */
package unnamed

import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** What the brand step runs once the scanned pen is stored: the pen is marked activated and an upload is scheduled. */
class BrandSelectionBlock(private val fragment: IPInsulinBrandSelectionFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = brandSelectionSuspendLambda(fragment) {}
}
