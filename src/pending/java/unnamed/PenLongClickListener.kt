/*
 * On a long press, reads a stored consent flag, which defaults to false when there are no
 * preferences or no key. It then schedules a consent upload job with that flag and starts an
 * upload of the first pen's data in the fragment's lifecycle scope. Returning true consumes the
 * press.
 */
package unnamed

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.torvodor.app.jobs.ConsentResponseUploadJob
import com.torvodor.app.ui.insulinpens.penlist.InsulinPenListFragment

import kotlinx.coroutines.launch

class PenLongClickListener(val fragment: InsulinPenListFragment, val penList: List<PenData>): View.OnLongClickListener {
  override fun onLongClick(v: View): Boolean {
    val prefs = PreferencesHelper.getPreferences(fragment.context, false)
    val didAcceptNovo = prefs?.getBoolean("did_user_accept_novo", false) ?: false
    Logger2.debug("didAcceptNovo=$didAcceptNovo")
    Logger2.debug("About to perform upload")
    ConsentResponseUploadJob.schedule(fragment.requireContext(), ConsentUploadType.PEN, didAcceptNovo, false)
    // penList must hold at least one entry; indexing [0] throws otherwise.
    val data = penList[0]
    fragment.lifecycleScope.launch { data.uploadPenData() }
    return true
  }
}
