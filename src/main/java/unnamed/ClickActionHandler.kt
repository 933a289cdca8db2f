/*
 * Handles a dialog button click by choosing one of five actions from kind, with target and payload
 * cast to whatever that branch needs. A kind that does not match the objects passed in fails with
 * a ClassCastException. Kinds 0 and the fallback return null, and kinds 1 to 3 return Unit.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jaldalin.app.cn.R
import com.torvodor.app.database.TimerEntity
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.account.AccountLoginActivity
import com.torvodor.app.ui.common.BaseActivity2
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsAboutFragment
import com.torvodor.app.ui.insulinpens.penlist.settings.insulin.IPSettingsInsulinFragment
import com.torvodor.app.ui.reminders.ReminderConfigActivity
import java.util.ArrayList
import kotlinx.coroutines.launch

class ClickActionHandler(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : CoroutineFunction {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(dialog: Any?, which: Any?): Any? {
        val di = dialog as DialogInterface?
        val integer = which as Int?
        when (kind) {
            0 -> {
                val activity = target as BaseActivity2
                // The dialog is dismissed before the list dialog opens; a null dialog throws here.
                di!!.dismiss()
                DialogHelper2.show(activity, payload as ArrayList<*>)
                return null
            }
            1 -> {
                val fragment = target as IPSettingsAboutFragment
                di!!.dismiss()
                // The progress dialog is kept on the fragment, so it stays reachable after this
                // handler returns and the coroutine starts.
                fragment.pendingDialog = PassingObjects.Dialog.progress(fragment.activity, false, R.string.loading).show()
                fragment.lifecycleScope.launch {
                    PenDeactivateCoroutine(fragment, payload as View)
                }
                return Unit
            }
            2 -> {
                val fragment = target as IPSettingsInsulinFragment
                // This branch leaves the dialog open and hands it to the coroutine, so a null
                // dialog fails inside the launched coroutine, not at the click.
                fragment.lifecycleScope.launch {
                    insulinSaveCoroutine(fragment, payload as View, di!!)
                }
                return Unit
            }
            // A non-null target is a chained callback, run first with the same dialog and button.
            3 -> {
                (target as CoroutineFunction?)?.invoke(di, integer)
                // When payload is null the intent is still built and logged, but no activity is
                // started.
                val activity = payload as Activity?
                val intent = AccountLoginIntents.createIntent(activity, R.string.reenterPassword, PassingObjects.ActivitySource.NONE)
                Logger2.log("StartingActivity: %s", intent)
                activity?.startActivity(intent)
                return Unit
            }
            else -> {
                (target as Activity).startActivity(
                    Intent(target, ReminderConfigActivity::class.java)
                        .putExtra("com.jaldalin.app.cn.extras.REMINDER", payload as TimerEntity))
                return null
            }
        }
    }

}
