package unnamed

import com.jaldalin.app.cn.R
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.penlist.settings.insulin.IPSettingsInsulinFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class InsulinLoadCoroutine(private val fragment: IPSettingsInsulinFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val binding: FragmentIpsettingsInsulinBinding = fragment.binding
        fragment.spinner = binding.insulinPenSettingsInsulinProgressBar
        fragment.recyclerViewRapidActing = binding.insulinPenSettingsInsulinRecyclerViewRapidActing
        fragment.recyclerViewLongActing = binding.insulinPenSettingsInsulinRecyclerViewLongActing
        fragment.recyclerViewOther = binding.insulinPenSettingsInsulinRecyclerViewOther
        fragment.expandableViewRapidActing = binding.insulinPenSettingsInsulinExpanderRapidActing
        fragment.expandableViewLongActing = binding.insulinPenSettingsInsulinExpanderLongActing
        fragment.expandableViewOther = binding.insulinPenSettingsInsulinExpanderOther
        fragment.buttonExpandRapidActing = binding.insulinPenSettingsInsulinButtonExpandRapidActing
        fragment.buttonExpandLongActing = binding.insulinPenSettingsInsulinButtonExpandLongActing
        fragment.buttonExpandOther = binding.insulinPenSettingsInsulinButtonExpandOther
        fragment.buttonCancel = binding.insulinPenSettingsInsulinButtonCancel
        fragment.buttonSave = binding.insulinPenSettingsInsulinButtonSave
        InsulinPenListActivity.hideActionBar(fragment.activity)
        // Visibility 0 is View.VISIBLE; the spinner stays up until all the loading below
        // completes.
        fragment.spinner.setVisibility(0)
        // Each list loads to completion before the next starts, in the order rapid, long, other.
        coroutineScope { InsulinListLoader(fragment, R.string.rapidActingInsulin)(this) }
        coroutineScope { InsulinListLoader(fragment, R.string.longActingInsulin)(this) }
        coroutineScope { InsulinListLoader(fragment, R.string.novo_insulin_type_otherInsulin)(this) }
        // Layout runs only after all three lists are loaded.
        coroutineScope { InsulinRecyclerLayoutJob(fragment)(this) }
        // Hidden (View.GONE) only after the layout job returns.
        fragment.spinner.setVisibility(8)
        // Listeners are attached only after loading, so taps during loading do nothing. The code
        // picks the action: 0 to 2 are the expanders, 3 is cancel, 4 is save.
        fragment.expandableViewRapidActing.setOnClickListener(InsulinSettingsClickListener(fragment, 0))
        fragment.expandableViewLongActing.setOnClickListener(InsulinSettingsClickListener(fragment, 1))
        fragment.expandableViewOther.setOnClickListener(InsulinSettingsClickListener(fragment, 2))
        fragment.buttonCancel.setOnClickListener(InsulinSettingsClickListener(fragment, 3))
        fragment.buttonSave.setOnClickListener(InsulinSettingsClickListener(fragment, 4))
    }
}
