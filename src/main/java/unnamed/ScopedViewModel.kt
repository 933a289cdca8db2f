package unnamed

import android.app.Application
import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/**
 * Base for two kinds of view models, told apart by [variant]:
 *   - 0: built from an [Application]; [owner], [job] and [scope] hold observable values.
 *   - 1: built from a [WeakReference]; [job] and [scope] drive coroutines on the main thread.
 */
@Suppress("unused")
abstract class ScopedViewModel : ViewModel {
    /**
     * Fixed by the constructor; the casts in onCleared() rely on it matching.
     */
    val variant: Int
    val owner: Any
    val job: Any
    val scope: Any

    constructor(
            application: Application,
            pr: ByteArrayReader
    ) : super() {
        this.variant = 0
        this.owner = ObservableValue()
        this.job = ObservableValue()
        this.scope = ObservableValue()
    }

    constructor(reference: WeakReference<*>) : super() {
        this.variant = 1
        this.owner = reference
        this.job = Job()
        // The scope's context holds job, so cancelling the scope also cancels job and every child
        // coroutine.
        this.scope = CoroutineScope(Dispatchers.Main + job as CoroutineContext)
    }

    /**
     * Variant 0 clears only owner; job and scope keep their values.
     */
    final override fun onCleared() {
        when (variant) {
            0 -> (owner as ObservableValue).setValue(null)
            else -> (scope as CoroutineScope).cancel("calling onCleared()")
        }
    }
}
