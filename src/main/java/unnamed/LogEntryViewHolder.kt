/*
 * A view holder that inflates the logbook row and fills it from a NoteEntity. The companion's
 * inflateBinding builds the LogbookItemBinding from tagged views before the superclass constructor
 * runs. bindNote then sets the note, unit, editability, dose icon and comment on that binding.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jaldalin.app.cn.R
import com.torvodor.app.database.NoteEntity
import com.torvodor.app.ui.widget.GlucoseStateLayout
import com.torvodor.app.ui.widget.GlucoseTrendView
import com.torvodor.app.ui.widget.NoteIconView

/**
 * A logbook row for a note (logbook_list_item): glucose in the user's unit, the note icons, and the
 * comment, or [noteLabel] when the note has no comment.
 */
class LogEntryViewHolder(
    val context: Context,
    inflater: LayoutInflater,
    parent: ViewGroup,
    val settings: UnitSettings,
    val noteLabel: String
) : LogbookViewHolder<LogbookItemBinding, NoteEntity>(inflateBinding(inflater, parent)) {

    override fun bindNote(note: NoteEntity) {
        binding.setNote(note)
        binding.setGlucoseUnit(settings.unit)
        // Rows in this holder are always read-only.
        binding.setEditable(false)
        binding.setShowDoseIcon(note.isPenDoseVisible)
        binding.setComment(if (note.hasComment()) note.comment else noteLabel)
    }

    companion object {
        // The views in the constructor's order, by their binding tags in logbook_list_item.
        private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): LogbookItemBinding {
            val root = inflater.inflate(R.layout.logbook_list_item, parent, false)
            // Returns whichever view carries the tag binding_ followed by the slot number. For
            // example, slot 8 looks up binding_8.
            fun <V : View> tagged(slot: Int): V = root.findViewWithTag("binding_$slot")
            // The root is passed cast to LinearLayout, so the top view of logbook_list_item has to
            // be one.
            val binding = LogbookItemBinding(
                null, root,
                tagged<ImageView>(8), tagged<GlucoseStateLayout>(2), tagged<GlucoseTrendView>(3),
                tagged<ImageView>(5), tagged<NoteIconView>(9), tagged<TextView>(4), tagged<TextView>(6),
                tagged<TextView>(7), root as LinearLayout, tagged<ConstraintLayout>(10), tagged<ConstraintLayout>(1)
            )
            // Marks every binding dirty, so the next rebind fills all views, including ones
            // bindNote leaves unset.
            binding.invalidateAll()
            return binding
        }
    }
}
