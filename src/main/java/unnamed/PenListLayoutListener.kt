/*
 * A one-shot global-layout listener. After the first layout it launches the pen-list tooltip
 * coroutine in the given scope, then removes itself from recyclerView's observer so later layouts
 * do not launch it again.
 */
package unnamed

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.torvodor.app.ui.insulinpens.penlist.InsulinPenListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PenListLayoutListener(
    val scope: CoroutineScope,
    val recyclerView: RecyclerView,
    val fragment: InsulinPenListFragment,
    val listView: RecyclerView
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val d = listView
        val c = fragment
        scope.launch { insulinPenTooltipCoroutine(c, d) }
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
