/*
 * Keeps exactly one of the fragment's two buttons visible, chosen by whether the fragment has a
 * selected item.
 */
package unnamed

import androidx.core.view.isVisible
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsColorFragment
import kotlinx.coroutines.CoroutineScope

/** Shows the blue next button once a colour is selected, the grey one while none is. */
class ColorRefresher(private val fragment: IPSettingsColorFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val selected = fragment.getSelectedItem() != null
        // The isVisible setter hides a view with GONE, so the hidden button takes no space.
        fragment.getPrimaryButton().isVisible = selected
        fragment.getSecondaryButton().isVisible = !selected
    }
}
