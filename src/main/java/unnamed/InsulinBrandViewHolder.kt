/*
 * Wraps a text binding for the brand list; the binding's root becomes the holder's item view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

/** View holder of one insulin brand of the brand selection list. */
class InsulinBrandViewHolder(@JvmField val a: TextBindingBase) : RecyclerView.ViewHolder(a.root) {
    companion object
}
