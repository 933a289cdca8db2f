package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class RunInScopeCoroutine(private val params: RepositoryCallParams) {

    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val repository = params.dependencies.repository as RepositoryImpl
        // coroutineScope returns only after the call and every coroutine it starts in that scope
        // have finished.
        return coroutineScope { RepositoryScopeCall(repository, params.requestId, params.requestData)(this) }
    }
}
