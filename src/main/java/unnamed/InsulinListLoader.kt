/*
 * Loads the insulin brands for one category and shows them in the matching expandable section of
 * the settings fragment. loadInsulinList fetches the list inside a coroutine scope and picks the
 * list, row and arrow views for the category's string resource id. It then hands them to
 * setupExpandableView, which either fills the list through a new adapter or hides all three views.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jaldalin.app.cn.R
import com.torvodor.app.insulinpens.models.InsulinBrand
import com.torvodor.app.ui.insulinpens.penlist.settings.insulin.IPSettingsInsulinFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

fun loadInsulinList(fragment: IPSettingsInsulinFragment, insulinCategory: Int): suspend CoroutineScope.() -> Unit? = {
    val expandableSection = coroutineScope {
        (SupportedInsulinTypesLambda(fragment, insulinCategory, null) as suspend CoroutineScope.() -> List<InsulinBrand>)(this)
    }
    when (insulinCategory) {
        R.string.rapidActingInsulin -> setupExpandableView(
            fragment, expandableSection, { fragment.brandList!! }, { fragment.brandRow!! }, { fragment.brandArrow!! }
        )
        R.string.longActingInsulin -> setupExpandableView(
            fragment, expandableSection, { fragment.typeList!! }, { fragment.typeRow!! }, { fragment.typeArrow!! }
        )
        R.string.novo_insulin_type_otherInsulin -> setupExpandableView(
            fragment, expandableSection, { fragment.detailList!! }, { fragment.serialRow!! }, { fragment.serialArrow!! }
        )
        else -> null
    }
}

// Shows the category's section and fills its list when there are insulins, hides it otherwise
suspend fun setupExpandableView(
    fragment: IPSettingsInsulinFragment,
    insulinTypes: List<InsulinBrand>, recyclerView: () -> RecyclerView, expandableView: () -> View, arrow: () -> View
) {
    // The lambdas read the fragment's views at call time, so the current views are used.
    val expandableInsulinRecyclerView = recyclerView.invoke()
    val expandableInsulinLayout = expandableView.invoke()
    val arrowImage = arrow.invoke()
    if (insulinTypes.isNotEmpty()){
        expandableInsulinRecyclerView.visibility = View.VISIBLE
        expandableInsulinLayout.visibility = View.VISIBLE
        arrowImage.visibility = View.VISIBLE

        // A new adapter is created on each call, wrapping a reference to the fragment's
        // onItemClicked, which takes an InsulinBrand and an Int.
        val adapter = MultiTypeAdapter(FunctionReferenceAdapter(2, fragment, IPSettingsInsulinFragment::class.java, "onItemClicked", "onItemClicked(Lcom/torvodor/app/insulinpens/models/InsulinBrand;I)V", 0, 2), '\u0000')
        coroutineScope {
            with(adapter) {
                expandableInsulinRecyclerView.adapter = adapter
                submitList(insulinTypes)
            }
        }
    } else {
        // Uses GONE rather than INVISIBLE, so an empty section takes no space in the layout.
        expandableInsulinRecyclerView.visibility = View.GONE
        expandableInsulinLayout.visibility = View.GONE
        arrowImage.visibility = View.GONE
    }
}
