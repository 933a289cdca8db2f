/*
 * Two static helpers callable from Java: a short Snackbar anchored on a view, and an Observable of
 * a TextView's text. Subscribing emits the current text at once, then each new text that
 * onTextChanged reports, and cancelling the subscription removes the watcher.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.core.Observable

/** Short on-screen messages shown on a view, and a view's text as it changes. */
object ToStringHelpers {
    @JvmStatic
    fun showMessage(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    /** The view's text now, then after each change, until the subscription is disposed. */
    @JvmStatic
    fun textChanges(view: TextView): Observable<CharSequence> = Observable.create { emitter ->
        emitter.onNext(view.text)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                emitter.onNext(s)
            }
            override fun afterTextChanged(s: Editable) {}
        }
        view.addTextChangedListener(watcher)
        // Without this the watcher would stay on the view and keep emitting after the subscriber
        // is gone.
        emitter.setCancellable { view.removeTextChangedListener(watcher) }
    }
}
