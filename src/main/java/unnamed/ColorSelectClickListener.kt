/*
 * Click handler for the insulin pen color settings screen that closes the screen and, in mode 0,
 * saves the chosen color. In that mode the color's resource name is looked up, the save coroutine
 * is started in the view model's scope, and the back stack is popped at once without waiting for
 * the save.
 */
package unnamed

import android.view.View
import com.jaldalin.app.cn.R
import com.torvodor.app.insulinpens.models.getResourceName
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsColorFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ColorSelectClickListener(
    private val fragment: IPSettingsColorFragment,
    private val dialog: Int
) : kotlin.jvm.functions.Function1<View, kotlin.Unit> {

    override fun invoke(view: View) {
        when (dialog) {
            0 -> {
                val color = fragment.selectedColor
                // Null when no color is selected or the fragment has no context; an unresolved
                // resource name falls back to the blank string.
                val colorName = color?.let {
                    fragment.context?.let { ctx ->
                        ctx.getResourceName(it.colorResId)
                            ?: ctx.getString(R.string.blank)
                    }
                }
                Logger2.log("Selected color: ${fragment.selectedColor}")
                // The scope is cast from the view model, so a scope that is not a CoroutineScope
                // throws ClassCastException here.
                val coroutineScope = fragment.viewModel.scope as CoroutineScope
                coroutineScope.launch {
                    ColorSettingsCoroutine2(fragment, colorName, view)(this)
                }
                // launch returns immediately, so navigation happens while the save may still be
                // running.
                NavigationHelper.findNavController(fragment).popBackStack()
            }
            else -> {
                NavigationHelper.findNavController(fragment).popBackStack()
            }
        }
    }
}
