/*
 * Exposes viewModelScope, so coroutines launched in scope are cancelled when the view model is
 * cleared.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** View model of the wizard's colour step: the scope its list setup runs in, cancelled with it. */
class ColorSelectionViewModel : ViewModel() {
    val scope: CoroutineScope
        get() = viewModelScope
}
