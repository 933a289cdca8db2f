/*
 * Holds one agreement row's binding for the RecyclerView, whose root view becomes the holder's
 * item view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

/** View holder of one agreement row of the agreement bottom sheet. */
class HolderState(@JvmField val a: BindingBase) : RecyclerView.ViewHolder(a.root) {
    @JvmField
    val binding: BindingBase = a

    companion object
}
