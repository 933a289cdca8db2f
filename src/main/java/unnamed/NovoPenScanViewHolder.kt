/*
 * RecyclerView holder that keeps the row binding and uses the binding's root view as the item
 * view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

/** View holder of one row of the pen-scan bottom sheet. */
class NovoPenScanViewHolder(@JvmField val a: NovoPenScanItemBinding) : RecyclerView.ViewHolder(a.root) {
    companion object
}
