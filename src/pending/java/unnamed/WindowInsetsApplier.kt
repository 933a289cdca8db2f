/*
 * Moves a view's margins by window insets, starting each time from the view's first margins, which
 * are kept in view tags. A caller block then adjusts the layout params, and the insets are either
 * consumed or passed on.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import androidx.core.view.WindowInsetsCompat

import com.jaldalin.app.cn.R

/**
 * @param typeMask the window insets types that are read (might be also the TYPE_IME for example)
 */
@Suppress("SENSELESS_COMPARISON")
class WindowInsetsApplier(
    private val typeMask: Int,
    private val consumeInsets: Boolean,
    private val block: (ViewGroup.MarginLayoutParams, InsetsAccumulator) -> Unit
) : InsetsApplyListener {

    override fun applyInsets(windowInsets: WindowInsetsCompat,
                    view: View
    ): WindowInsetsCompat {
        val windowInset = windowInsets.getInsets(typeMask)

        // The first pass stores the current top margin, or 0 without margin params, so later
        // passes add insets to the original margin and not to a changed one.
        val oldM = if(view.getTag(R.id.initial_margin_top) != null) view.getTag(R.id.initial_margin_top) as Int
        else {
            val marginLayoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
            view.setTag(R.id.initial_margin_top, marginLayoutParams?.topMargin ?: 0)
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        }


        val oldM1 = if(view.getTag(R.id.initial_margin_bottom) != null) view.getTag(R.id.initial_margin_bottom) as Int
        else {
            val marginLayoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
            view.setTag(R.id.initial_margin_bottom, marginLayoutParams?.bottomMargin ?: 0)
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        }


        val oldM2 = if(view.getTag(R.id.initial_margin_left) != null) view.getTag(R.id.initial_margin_left) as Int
        else {
            val marginLayoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
            view.setTag(R.id.initial_margin_left, marginLayoutParams?.leftMargin ?: 0)
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        }


        val oldM3 =if(view.getTag(R.id.initial_margin_right) != null) view.getTag(R.id.initial_margin_right) as Int
        else {
            val marginLayoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
            view.setTag(R.id.initial_margin_right, marginLayoutParams?.rightMargin ?: 0)
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
        }

        // Each original margin is paired with its inset. For example, a top margin of 16 and an
        // inset of 24 let the block set topMargin to 40.
        val acc = InsetsAccumulator(
            oldM,
            windowInset.top,
            oldM1,
            windowInset.bottom,
            oldM2,
            windowInset.left,
            oldM3,
            windowInset.right
        )
        // The view must use margin layout params; any other params fail this cast.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        block(layoutParams, acc)
        // Reassigning the params requests a new layout, so the changed margins take effect.
        view.layoutParams = layoutParams
        // Consumed insets are not dispatched further to child views.
        return if(consumeInsets) WindowInsetsCompat.CONSUMED
        else windowInsets
    }
}
