package kotlinx.coroutines.internal

import java.util.concurrent.atomic.AtomicReference
import unnamed.TwoArgInvoker

internal var <T> AtomicReference<T>.value: T
    get() = get()
    set(value) = set(value)

/**
 * Invokes [action] forever with this reference and its current value.
 */
internal fun <T> AtomicReference<T>.loop(action: TwoArgInvoker) {
    // Never returns normally; only an exception thrown by the action ends this loop.
    while (true) {
        action.invoke(this, value)
    }
}
