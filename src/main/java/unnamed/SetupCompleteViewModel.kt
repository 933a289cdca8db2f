/*
 * Holds the last step's screen state in LiveData that survives configuration changes; image starts
 * empty and loading starts false.
 */
package unnamed

import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** View model of the wizard's last step: the pen image shown and whether the pen is still being stored. */
class SetupCompleteViewModel : ViewModel() {
    val image = MutableLiveData<Drawable?>()
    val loading = MutableLiveData(false)

    /**
     * This is viewModelScope, so coroutines started here are cancelled when the view model is
     * cleared.
     */
    val scope: CoroutineScope
        get() = viewModelScope

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }
}
