/*
 * An abstract base screen for a selectable list of pens in a RecyclerView. Subclasses supply the
 * buttons, the list, the adapter, the binding and the radio-image id, and react to a choice
 * through onItemSelected. selectItem marks one card as chosen, stores its position and item, then
 * calls onItemSelected. loadItems attaches the adapter and submits the list; unless the adapter is
 * an InsulinSelectionAdapter, it re-applies the item stored by an earlier selectItem and scrolls
 * back to it.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldalin.app.cn.R
import com.torvodor.app.database.NoteEntity
import com.torvodor.app.insulinpens.models.Pen
import kotlinx.coroutines.coroutineScope

abstract class InsulinPenListFragment2<T : Pen> : BindingHolderActivity() {
    /**
     * Set only by selectItem and read by loadItems to restore the choice; it is separate from the
     * abstract getSelectedItem().
     */
    private var selectedItem: Pen? = null
    var selectionChanged = false
    var clicked = false
    var selectedPosition = 0
    var selectable: Boolean = false
    var note: NoteEntity? = null

    abstract fun getPrimaryButton(): Button
    abstract fun getSecondaryButton(): Button
    abstract fun getImageViewId(): Int
    abstract fun getRecyclerView(): RecyclerView
    abstract fun getSelectedItem(): Pen?
    abstract fun getAdapter(): PenListAdapter
    abstract fun getBinding(): ViewDataBinding

    override val dataBinding: ViewDataBinding?
        get() = getBinding()

    protected fun setButtonClickListener(button: Button, action: (InsulinPenListFragment2<T>) -> Unit) {
        button.setOnClickListener { action(this) }
    }

    /**
     * The primary button is always shown, while the secondary one is shown only when selectable is
     * true.
     */
    open fun selectItem(item: Pen, position: Int, cardView: CardView?) {
        if (selectable) {
            getSecondaryButton().visibility = View.VISIBLE
        } else {
            getSecondaryButton().visibility = View.GONE
        }
        getPrimaryButton().visibility = View.VISIBLE
        val imageView: ImageView? = cardView?.findViewById(getImageViewId())
        val recyclerView: ViewGroup = getRecyclerView()
        val imageViewId = getImageViewId()
        val selected = getSelectedItem()
        // Other cards are reset only when the subclass reports a current selection whose name
        // differs from the new item. Only attached children are visited, so cards bound later keep
        // whatever state the adapter gives them.
        if (selected != null && selected.name != item.name) {
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                if (getRecyclerView().getChildAdapterPosition(child) != position) {
                    // Every child except the one at position is cast to CardView, so each row must
                    // be a CardView or this throws.
                    val otherCardView = child as CardView
                    otherCardView.findViewById<ImageView>(imageViewId)
                        .setImageResource(R.drawable.ic_radio_off)
                    // Unchosen cards sit at 4dp elevation and the chosen card at 12dp.
                    otherCardView.cardElevation = AppUtils2.dpToPx(context, 4f).toFloat()
                }
            }
        }
        imageView?.setImageResource(R.drawable.ic_radio_on)
        cardView?.cardElevation = AppUtils2.dpToPx(context, 12f).toFloat()
        selectedPosition = position
        selectedItem = item
        onItemSelected(item)
    }

    protected abstract fun onItemSelected(item: Pen?)

    open suspend fun loadItems(adapter: PenListAdapter, items: MutableList<Pen>) {
        coroutineScope {
            // 1 is LinearLayoutManager.VERTICAL, so the list scrolls vertically without reversal.
            val layoutManager = LinearLayoutManager(context, 1, false)
            getRecyclerView().layoutManager = layoutManager
            getRecyclerView().adapter = adapter
            adapter.submitList(items)
            getRecyclerView().visibility = View.VISIBLE
            if ((adapter is InsulinSelectionAdapter) == false) {
                if (selectedItem != null) {
                    onItemSelected(selectedItem!!)
                    // indexOf relies on equals; if the stored item is no longer in the list,
                    // selectedPosition keeps its old value but selectionChanged is still set.
                    val index = items.indexOf(selectedItem)
                    if (index != -1) {
                        selectedPosition = index
                    }
                    selectionChanged = true
                }
                coroutineScope {
                    getRecyclerView().scrollToPosition(selectedPosition)
                }
            }
            getBinding().lifecycleOwner = viewLifecycleOwner
        }
    }
}
