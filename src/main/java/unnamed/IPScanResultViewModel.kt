/*
 * Exposes the view model's own coroutine scope, which is cancelled when the view model is cleared.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** View model of the wizard's scan-result step: the scope its work runs in, cancelled with it. */
class IPScanResultViewModel : ViewModel() {
    val scope: CoroutineScope
        get() = viewModelScope
}
