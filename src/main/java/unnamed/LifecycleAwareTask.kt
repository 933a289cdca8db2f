package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

@Suppress("UNCHECKED_CAST")
suspend fun InsulinPenListFragment2<*>.loadItemsIfSelectable() {
    // When selectionChanged is false nothing runs and the function returns at once.
    if (selectionChanged) {
        // RecyclerSetupLambda is a compiled suspend lambda, so it is handed over as the block itself.
        coroutineScope(
            RecyclerSetupLambda(this@loadItemsIfSelectable, null) as (suspend CoroutineScope.() -> Any?)
        )
    }
}
