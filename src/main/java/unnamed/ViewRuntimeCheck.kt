/*
 * A Runnable that judges one text view and adds its result to a verdict shared by a group of
 * checks.
 */
package unnamed

import android.widget.TextView
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Check of one value view about to be drawn: it must be shown with a non-empty text. The first
 * failure reports false; once every pending view has passed, true is reported. [finished], [lock],
 * [pending] and [result] are shared by the checks of one screen, so one result is reported.
 */
class ViewRuntimeCheck(
    private val finished: AtomicBoolean,
    private val lock: Any,
    private val pending: MutableSet<TextView?>,
    private val view: TextView?,
    private val result: PublishSubject<Boolean>
) : Runnable {
    override fun run() {
        val passed = view != null && view.isShown && !view.text.isNullOrEmpty()
        synchronized(lock) {
            // A check that runs after the verdict is out does nothing.
            if (finished.get()) return
            pending.remove(view)
            // Example: pending {A, B}; A passes, leaving {B} and no result; B passes, leaving it
            // empty, so true is reported. Had A failed, false would be reported at once and B
            // ignored.
            if (!passed || pending.isEmpty()) {
                finished.set(true)
                result.onNext(passed)
            }
        }
    }
}
