/*
 * Prepares the insulin settings screen by copying views from the fragment's binding into the
 * fragment's fields, hiding the action bar and showing a progress bar. It then loads the
 * rapid-acting, long-acting and other insulin lists in that order. Each coroutineScope block waits
 * for its children, so the loads and the layout job run one after another, and the bar is hidden
 * only once all of them have finished. Click handlers are attached last.
 */
package unnamed

import android.view.View
import com.jaldalin.app.cn.R
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.penlist.settings.insulin.IPSettingsInsulinFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class InsulinLoadCoroutine(private val fragment: IPSettingsInsulinFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The binding's views in order: first = long-acting, second = other, third = rapid-acting.
        val binding: ScreenBinding = fragment.binding
        // The progress bar is stored before it is shown below. Among the lists, the third views
        // back the brand row, the first the type row and the second the serial row.
        fragment.progressBar = binding.progressBar
        fragment.brandList = binding.thirdList
        fragment.typeList = binding.firstList
        fragment.detailList = binding.secondList
        fragment.brandRow = binding.thirdLayout
        fragment.typeRow = binding.firstLayout
        fragment.serialRow = binding.secondLayout
        fragment.brandArrow = binding.thirdImage
        fragment.typeArrow = binding.firstImage
        fragment.serialArrow = binding.secondImage
        fragment.resetButton = binding.primaryButton
        fragment.saveButton = binding.secondaryButton
        InsulinPenListActivity.hideActionBar(fragment.activity)
        fragment.progressBar?.setVisibility(View.VISIBLE)
        coroutineScope { loadInsulinList(fragment, R.string.rapidActingInsulin)(this) }
        coroutineScope { loadInsulinList(fragment, R.string.longActingInsulin)(this) }
        coroutineScope { loadInsulinList(fragment, R.string.novo_insulin_type_otherInsulin)(this) }
        coroutineScope(InsulinRecyclerLayoutJob(fragment, null) as suspend CoroutineScope.() -> Any?)
        fragment.progressBar?.setVisibility(View.GONE)
        // Tags 0 to 2 go to the brand, type and serial rows, and tags 3 and 4 go to the reset and
        // save buttons. They are attached only after loading, so no row responds before the lists
        // are filled.
        fragment.brandRow?.setOnClickListener(InsulinSettingsClickListener(fragment, 0))
        fragment.typeRow?.setOnClickListener(InsulinSettingsClickListener(fragment, 1))
        fragment.serialRow?.setOnClickListener(InsulinSettingsClickListener(fragment, 2))
        fragment.resetButton?.setOnClickListener(InsulinSettingsClickListener(fragment, 3))
        fragment.saveButton?.setOnClickListener(InsulinSettingsClickListener(fragment, 4))
    }
}
