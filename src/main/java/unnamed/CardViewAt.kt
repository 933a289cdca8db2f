package unnamed

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

/** The card a selection list shows at a position, or null when none is laid out there. */
fun cardViewAt(position: Int, recyclerView: RecyclerView): CardView? = recyclerView.getChildAt(position) as CardView?
