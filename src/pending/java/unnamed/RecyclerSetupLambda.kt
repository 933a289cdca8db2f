package unnamed

import kotlinx.coroutines.coroutineScope

class RecyclerSetupLambda(private val host: InsulinPenListFragment2) {
    suspend operator fun invoke() {
        val cont = host.recyclerView
        // coroutineScope suspends until the block and all its children finish.
        coroutineScope(ChildWaitCoroutine(cont, null, host))
    }
}
