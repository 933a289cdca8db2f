/*
 * Base of the logbook row holders: construction ties the holder to its view, and bind casts the
 * entry's note to the row's note kind and applies it at once.
 */
package unnamed

import android.view.View
import androidx.databinding.ViewDataBinding

/**
 * A logbook list row: its binding [B] and the kind of note [T] it shows. The row's view keeps the
 * holder in its tag, so a recycled view is bound again through it.
 */
abstract class LogbookViewHolder<B : ViewDataBinding, T : BaseNote>(val binding: B) {
    val itemView: View = binding.root

    init {
        // This is set in init, so every holder is reachable from its view as soon as it exists.
        itemView.tag = this
    }

    /** Binds the item's note; an item holding another kind of note throws ClassCastException. */
    @Suppress("UNCHECKED_CAST")
    fun bind(item: LogEntryItem) {
        bindNote(item.note as T)
        // The binding runs now instead of waiting for the next frame, so the row shows the new
        // note before it is drawn.
        binding.executePendingBindings()
    }

    protected abstract fun bindNote(note: T)
}
