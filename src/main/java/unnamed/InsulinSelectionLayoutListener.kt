/*
 * On each global layout pass, this listener turns the radio icon on for every attached row whose
 * brand text equals the fragment's current insulin brand text. It only checks the child views
 * currently laid out, so other rows are handled on later passes.
 */
package unnamed

import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.jaldalin.app.cn.R
import com.torvodor.app.ui.insulinpens.penlist.settings.insulin.IPSettingsInsulinFragment

class InsulinSelectionLayoutListener(
    val recyclerView: RecyclerView,
    val fragment: IPSettingsInsulinFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            // Each child is assumed to be a ConstraintLayout row; any other view type makes this
            // cast throw.
            val holder = recyclerView.getChildAt(i) as ConstraintLayout

            val brandText = IPSettingsInsulinFragment.getBrandText(holder)
            if (brandText == fragment.insulinBrand?.text) {
                val icon = holder.findViewById<ImageView>(fragment.selectionRadioId)
                // Only matching rows are switched on here; rows that do not match are left as they
                // are.
                icon?.setImageResource(R.drawable.ic_radio_on)
            }
        }
    }
}
