/*
 * A single handler serves three pen-list actions, chosen by kind. The first argument is cast to
 * PenData and the second to a binding or View, so a wrong type throws ClassCastException.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.torvodor.app.ui.insulinpens.penlist.InsulinPenListFragment
import kotlinx.coroutines.launch

class PenListClickHandler(
    val fragment: InsulinPenListFragment,
    val kind: Int,
) : TwoArgInvoker {
    override fun invoke(o: Any?, o1: Any?): Unit {
        val data = o as PenData
        when (kind) {
            // Kind 0 refreshes the item's last dose time in the fragment's lifecycle scope.
            0 -> {
                val oe = o1 as ListItemInsulinPenBinding
                val b = fragment
                LifecycleScopes.scopeOf(b).launch {
                    b.updateLastDoseTime(data, oe)
                }
            }
            // Kind 1 opens the pen name screen for this pen's serial number.
            1 -> {
                val view = o1 as View
                val hn = NavigationHelper.findNavController(fragment)
                val f = data.serialNumber
                hn.navigate(PenNameAction(f))
            }
            else -> {
                val view = o1 as View
                val hn2 = NavigationHelper.findNavController(fragment)
                hn2.navigate(R.id.action_insulinPenListFragment_to_IPScanHelpFragment, Bundle())
            }
        }
    }
}
