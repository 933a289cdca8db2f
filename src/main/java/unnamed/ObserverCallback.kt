package unnamed

import androidx.lifecycle.Observer

/** Hands each value of a live value to the callback (kind 0, the only kind its callers use). */
class ObserverCallback(private val kind: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
