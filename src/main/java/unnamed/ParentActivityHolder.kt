/*
 * The contract pen fragments call on their host activity: back handling through its
 * OnBackPressedDispatcher, title and back-button control, and swapping the shown fragment. The
 * display and pen-binding members have empty default bodies, so a host overrides only those it
 * uses.
 */
package unnamed

import android.graphics.drawable.Drawable
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.Fragment
import com.torvodor.app.ui.insulinpens.selection.color.IPColorSelectionFragment

/**
 * The pen activities (wizard and pen list) as their fragments see them: scan gate, callback,
 * back handling and the shown fragment.
 */
interface ParentActivityHolder {
    val backDispatcher: OnBackPressedDispatcher
    var navigationState: ValueProvider<*>?

    fun setCallback(callback: CallbackDispatcher?)

    fun setFlag(b: Boolean)

    fun setBackEnabled(enabled: Boolean)

    fun setFragmentTitle(fragment: Fragment, titleId: Int): Unit?

    fun bindPenItem(penView: InsulinPenListFragment2<*>?) {
    }

    fun showFragment(fragment: Fragment?) {
    }

    fun updateFragment(fragment: Fragment?) {
    }

    fun showColorSelection(fragment: IPColorSelectionFragment?, penColor: Drawable?) {
    }
}
