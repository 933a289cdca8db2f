/*
 * Pairs a nullable view with a mutable handled flag that readers set themselves.
 */
package unnamed

import android.view.View

/** A one-shot event carrying a view: the first reader marks it handled and takes the content. */
class ViewEvent(@JvmField val content: View?) {
    @JvmField
    var handled: Boolean = false
}
