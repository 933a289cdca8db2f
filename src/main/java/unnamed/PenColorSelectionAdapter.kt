/*
 * A ListAdapter that diffs each submitted colour list off the main thread and updates only the
 * cards that changed. Each card is bound from the item at its position. The click listener reads
 * bindingAdapterPosition when tapped, so the reported index follows later inserts and removals.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jaldalin.app.cn.R
import com.torvodor.app.insulinpens.models.PenColor

/**
 * The wizard's colour list for one pen model: each card shows the colour's name and the pen drawn
 * in it, and a tap hands the colour, its position and the card to [onItemClicked].
 */
class PenColorSelectionAdapter(
    private val penModel: String,
    private val onItemClicked: (PenColor, Int, CardView) -> Unit
) : ListAdapter<PenColor, PenColorSelectionAdapter.ViewHolder>(SameColor) {

    class ViewHolder(val binding: ListItemInsulinPenColorSelectionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_insulin_pen_color_selection, parent, false)
        return ViewHolder(ListItemInsulinPenColorSelectionBinding.bind(view))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val color = getItem(position)
        val context = holder.itemView.context
        holder.binding.colorNameText.text = color.name
        // penImage is nullable in the binding, so a layout without it shows only the name.
        holder.binding.penImage?.setImageDrawable(PenColor.getPenDrawable(context, color.name, penModel))
        // The position is read at click time, not bind time. It can be RecyclerView.NO_POSITION
        // while the item is being removed.
        holder.itemView.setOnClickListener { onItemClicked(color, holder.bindingAdapterPosition, it as CardView) }
    }

    private object SameColor : DiffUtil.ItemCallback<PenColor>() {
        /**
         * Items match by id, so a colour whose name changed is updated in place; equals then
         * decides whether the card is bound again.
         */
        override fun areItemsTheSame(oldItem: PenColor, newItem: PenColor) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: PenColor, newItem: PenColor) = oldItem == newItem
    }
}
