/*
 * Adapts a Kotlin function to a LiveData Observer. In event mode it marks each ViewEvent handled,
 * so a value delivered again later is skipped.
 */
package unnamed

import androidx.lifecycle.Observer

/**
 * Hands each value of a live value to the callback. Kind 0 hands on every value; kind 3 takes
 * one-shot events: the content of a [ViewEvent] goes to the callback once, to its first reader, and
 * any other non-null value goes to it as it is.
 */
class ObserverCallback(private val kind: Int, private val callback: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind != 3) {
            callback(value)
            return
        }
        // A value posted without the event wrapper (a dialog of the delete-account screen) goes on as it is.
        if (value !is ViewEvent) {
            if (value != null) callback(value)
            return
        }
        val event = value
        // The flag lives on the event itself, so with two observers only the first one to run gets
        // the content.
        if (event.handled) return
        event.handled = true
        callback(event.content)
    }
}
