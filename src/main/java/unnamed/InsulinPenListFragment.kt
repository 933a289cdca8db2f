/*
 * Base fragment for single-choice card lists. Subclasses supply the binding, the list, the two
 * buttons and the radio icon id. onItemClicked moves the visual selection between cards and
 * records it, and loadItems fills the list and scrolls to the remembered choice.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jaldalin.app.cn.R
import com.torvodor.app.insulinpens.models.Pen
import kotlinx.coroutines.coroutineScope

/**
 * Base of the wizard's single-choice lists (colour, insulin brand): the chosen card shows the
 * radio-on icon and the higher elevation, and the blue button replaces the grey one.
 */
abstract class InsulinPenListFragment<T : Pen> : Fragment() {
    abstract val binding: ViewDataBinding
    abstract val parentViewModel: ParentActivityHolder?
    abstract var recyclerView: RecyclerView
    abstract var buttonGrey: Button
    abstract var buttonBlue: Button
    /**
     * Id of the radio ImageView inside each card, looked up on every click.
     */
    abstract val imageViewId: Int
    /**
     * The chosen item. It is set on click, and when the subclass presets it, loadItems uses it to
     * restore the scroll position.
     */
    abstract var selectedItem: T?

    private var selectedPosition = 0

    /**
     * The first click swaps the grey button for the blue one, and nothing in this class shows the
     * grey button again.
     */
    open fun onItemClicked(item: T, position: Int, view: CardView) {
        buttonGrey.visibility = View.GONE
        buttonBlue.visibility = View.VISIBLE
        // Other cards are reset only when a different item, compared by name, was selected.
        val selected = selectedItem
        if (selected != null && selected.name != item.name) {
            // Iterates the child views that are currently attached, which are the cards laid out
            // on screen.
            for (i in 0 until recyclerView.childCount) {
                if (i != position) {
                    // Every child must be a CardView, or the cast throws.
                    val otherCardView = recyclerView.getChildAt(i) as CardView
                    otherCardView.findViewById<ImageView>(imageViewId).setImageResource(R.drawable.ic_radio_off)
                    // 4 dp is the resting elevation, and the chosen card is raised to 12 dp below.
                    otherCardView.cardElevation = AppUtils2.dpToPx(context, 4f).toFloat()
                }
            }
        }
        // The safe call skips a card that has no icon.
        view.findViewById<ImageView>(imageViewId)?.setImageResource(R.drawable.ic_radio_on)
        view.cardElevation = AppUtils2.dpToPx(context, 12f).toFloat()
        // selectedPosition is where loadItems scrolls when selectedItem is not in the new list.
        selectedPosition = position
        selectedItem = item
    }

    /** Attaches a vertical list, shows it, and scrolls to an earlier selection. */
    open suspend fun loadItems(adapter: ListAdapter<T, *>, items: MutableList<T>) {
        // The body launches no child coroutines, so the call returns as soon as the list is set
        // up.
        coroutineScope {
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.adapter = adapter
            adapter.submitList(items)
            recyclerView.visibility = View.VISIBLE
            // indexOf compares with equals. It returns -1 when nothing is selected or the item is
            // absent, and then the old position is kept. For example, a selected third item of
            // five gives 2.
            val index = items.indexOf(selectedItem)
            if (index != -1) {
                selectedPosition = index
            }
            // With no earlier choice, this scrolls to position 0 on the first load.
            recyclerView.scrollToPosition(selectedPosition)
            // Setting the lifecycle owner lets the binding observe LiveData for as long as the
            // view's lifecycle lasts.
            binding.lifecycleOwner = viewLifecycleOwner
        }
    }
}
