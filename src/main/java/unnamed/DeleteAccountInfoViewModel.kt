/*
 * Navigation only: goOn finds the NavController from the clicked view and goes to the
 * DeleteAccountFragment destination.
 */
package unnamed

import android.view.View
import androidx.navigation.findNavController
import com.jaldalin.app.cn.R
import java.lang.ref.WeakReference

/** The view model of the delete-account information page: its button goes on to the delete page. */
class DeleteAccountInfoViewModel : ScopedViewModel(WeakReference<Any>(null)) {
    fun goOn(view: View) {
        view.findNavController().navigate(R.id.DeleteAccountFragment)
    }
}
