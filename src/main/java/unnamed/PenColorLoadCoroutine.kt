/*
 * Loads the pen colour settings screen by storing the binding's views on the fragment, hiding the
 * action bar and showing the spinner. It then builds a two-item colour list whose second colour
 * depends on the pen model. The list is handed to the fragment's adapter and then to the colour
 * settings loader. ColorRefresher runs last in every case, even when no list was built.
 */
package unnamed

import android.view.View
import com.jaldalin.app.cn.R
import com.torvodor.app.insulinpens.models.Pen
import com.torvodor.app.insulinpens.models.PenColor
import com.torvodor.app.insulinpens.models.getStringResId
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsColorFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Implementing the suspend function type lets an instance be passed wherever a suspend
 * (CoroutineScope) -> Unit block is expected.
 */
class PenColorLoadCoroutine(private val fragment: IPSettingsColorFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.recyclerView = fragment.binding.recyclerView
        fragment.buttonGrey = fragment.binding.secondaryButton
        fragment.buttonBlue = fragment.binding.primaryButton
        fragment.spinner = fragment.binding.progressBar
        InsulinPenListActivity.hideActionBar(fragment.activity)
        fragment.spinner.setVisibility(View.VISIBLE)
        val arrayList: ArrayList<PenColor>?
        if (fragment.penColor != null) {
            // Models are compared by localized name. With a null context both sides are null and
            // compare equal, but no colours are loaded.
            val context = fragment.context
            val penSettings = fragment.penSettings
            // The NovoPen 6 offers silver instead of red
            val isNovoPen6 =
                (if (context != null) context.getString(context.getStringResId(penSettings.penModel)) else null) ==
                    (if (context != null) context.getString(R.string.novo_insulinPenSelection_novoPen6) else null)
            val blue = PenColorType.BLUE
            // For example, a model whose localized name matches the novoPen6 string gives [blue,
            // silver], and any other model gives [blue, red]. A null context or a null penColor
            // gives no list and skips loading.
            arrayList = if (context == null) {
                null
            } else if (isNovoPen6) {
                arrayListOf(blue.toPenColor(context!!) as PenColor, PenColorType.SILVER.toPenColor(context) as PenColor)
            } else {
                arrayListOf(blue.toPenColor(context!!) as PenColor, PenColorType.RED.toPenColor(context) as PenColor)
            }
        } else {
            arrayList = null
        }
        if (arrayList != null) {
            val modal = fragment.penSettings.penModel ?: ""
            val selectionHandler = fragment.getAdapter()
            fragment.loadItems(selectionHandler, arrayList.toMutableList<Pen>())
            coroutineScope { loadColorSettings(fragment, arrayList) }
        }
        coroutineScope { ColorRefresher(fragment)(this) }
    }
}
