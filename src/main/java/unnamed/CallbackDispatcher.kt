/*
 * Packs many unrelated callbacks into one Function1: kind picks the branch, target is the receiver
 * that branch needs, and p1 is its argument. Both are cast to that branch's types, so a kind
 * paired with the wrong target or argument throws ClassCastException. Kinds 0–2, 4, 6–9, 11–13 and
 * 16 return Unit, kind 3 returns null and kind 14 returns a Boolean. Kinds 5, 10, 15 and 17 and
 * the default branch return whatever the delegated call returns.
 */
package unnamed

import android.app.ProgressDialog
import android.text.SpannableStringBuilder
import android.view.MenuItem
import android.view.View
import androidx.navigation.fragment.findNavController
import bo.app.ce
import bo.app.z0
import com.braze.BrazeUser
import com.braze.enums.Gender
import com.braze.managers.BrazeGeofenceManager
import com.braze.models.IBrazeLocation
import com.braze.ui.actions.brazeactions.steps.RemoveFromCustomAttributeArrayStep
import com.braze.ui.actions.brazeactions.steps.StepData
import com.braze.ui.inappmessage.jsinterface.InAppMessageUserJavascriptInterface
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.agreements.models.AgreementModel
import com.torvodor.app.core.App
import com.torvodor.app.core.AppError
import com.torvodor.app.database.pas.PenDoseEntity
import com.torvodor.app.ui.account.AccountChangePasswordActivity
import com.torvodor.app.ui.account.AccountProfileUpdateActivity
import com.torvodor.app.ui.agreements.webview.AgreementBottomSheetWebViewFragment
import com.torvodor.app.ui.common.AppConfigurationDownloadActivity
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsAboutFragment
import com.torvodor.app.ui.insulinpens.scan.IPScanFragment
import com.torvodor.app.ui.insulinpens.selection.color.IPColorSelectionFragment
import com.torvodor.app.ui.settings.accountoptions.DeleteAccountFragment
import com.torvodor.app.ui.widget.LoadingLayout
import kotlinx.coroutines.launch

/**
 * Target is fixed at construction, so one instance serves every invoke call for one receiver.
 */
class CallbackDispatcher(val kind: Int, val target: Any?) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val error = p1 as Throwable
            // Passing null shows the default error dialog with no click listener.
            NetworkErrorDialogs.showNetworkErrorDefault(target as AccountChangePasswordActivity, error, null)
            Unit
        }

        1 -> {
            val error = p1 as Throwable
            AccountProfileErrorHandler(1, target as AccountProfileUpdateActivity).invoke(error)
            Unit
        }

        2 -> {
            val newAgreements = p1 as AgreementModel?
            val wv = target as AgreementBottomSheetWebViewFragment
            // A null model shows nothing; otherwise an indeterminate progress dialog with the
            // loading text is shown and handed to the task.
            if (newAgreements != null) {
                val dialog = ProgressDialog.show(
                    wv.context,
                    null,
                    wv.context?.getString(R.string.loading),
                    true
                )
                val task = DialogAction(dialog, wv, newAgreements, 3)
                val gate = App.agreementStore
                // While agreements are pending the task waits for their download. Otherwise they
                // are rebuilt first, then the task executes at once (as in DispatchingClickListener2 kind 1).
                if (!gate.areAllAccepted()) {
                    gate.downloadUpdates(task)
                } else {
                    gate.buildAgreements()
                    task.execute()
                }
            }
            Unit
        }

        3 -> {
            val it = p1 as Throwable
            val nsApi = target as AppConfigurationDownloadActivity
            // Any open progress dialog is closed before the error dialog appears. That dialog's
            // clicks go to DialogClickHandler kind 2 on the same activity.
            nsApi.progressDialog2?.dismiss()
            val reason = AppError(AppError.Reason.NS_UNEXPECTED, it)
            val listener = DialogClickHandler(2, nsApi)
            NetworkErrorDialogs.showNetworkErrorDefault(nsApi, reason, listener)
            null
        }

        4 -> {
            val it = p1 as ScreenViewModel?
            val fragment = target as BaseBindingDialogFragment<*, *>
            // A null view model shows nothing. requireActivity throws if the fragment is no longer
            // attached.
            it?.let { vm ->
                ScreenDialogFragment(vm).showDialog(
                    fragment.requireActivity().supportFragmentManager,
                    vm.tag
                )
            }
            Unit
        }

        5 -> BrazeGeofenceManager.h(target as BrazeGeofenceManager, p1 as IBrazeLocation)
        6 -> {
            val it = p1 as Boolean
            val fragment = target as DeleteAccountFragment
            // True sets the invalid-password message on the field, and false clears it, so the
            // error tracks each emission.
            if (it) {
                val binding = fragment.dataBinding as ActivityFormBinding
                val error = fragment.getString(R.string.invalidPasswordErrorMessage)
                binding.passwordField.setError(error)
            } else {
                (fragment.dataBinding as ActivityFormBinding).passwordField.setError(null)
            }
            Unit
        }

        7 -> {
            val it = p1 as View
            val fragment = target as IPColorSelectionFragment
            // The chosen colour is set on penInfo (skipped when it is null) and saved with setup
            // step 1 before navigating, so the stored step and pen are current when the next
            // screen opens.
            fragment.args.penInfo?.selectedColor = fragment.selectedItem
            Logger2.info("Selected color: " + fragment.selectedItem)
            AppPrefs.savePenInfo(fragment.context, fragment.args.penInfo)
            AppPrefs.saveSetupStep(fragment.context, 1)
            fragment.findNavController().navigate(
                InsulinPenColorSelectionAction(
                    fragment.args.penScanResults,
                    fragment.args.penInfo
                )
            )
            Unit
        }

        8 -> {
            val res = p1 as PenScanResults
            val frag = target as IPScanFragment
            // The results are handled on the UI thread through DispatchRunnable kind 12. If the
            // fragment has no activity, they are dropped.
            frag.activity?.runOnUiThread(DispatchRunnable(12, frag, res))
            Unit
        }

        9 -> {
            val it = p1 as View
            val fragment = target as IPSettingsAboutFragment
            // The clicked view is not used; the click only starts the coroutine in a scope created
            // with this name.
            ScopeFactory.create("IPSettingsAboutFragment").launch {
                aboutFragmentActivityCoroutine(fragment)
            }
            Unit
        }

        10 -> InAppMessageUserJavascriptInterface.G(target as Gender, p1 as BrazeUser)
        11 -> {
            val it = p1 as ScreenViewModel?
            val fragment = target as BaseBindingFragment<*, *>
            it?.let { vm ->
                ScreenDialogFragment(vm).showDialog(
                    fragment.requireActivity().supportFragmentManager,
                    vm.tag
                )
            }
            Unit
        }

        12 -> {
            val it = p1 as View
            (target as LoadingLayout).updateVisibility(it)
            Unit
        }

        13 -> {
            val item = p1 as MenuItem
            val nav = target as NavigationDrawerActivity
            val subMenu = item.subMenu
            // For a submenu, each child goes through kind 13 again, so nested submenus are walked
            // recursively. A leaf item gets the span over its whole title, with flags 0.
            if (subMenu == null) {
                val title = SpannableStringBuilder(item.title)
                title.setSpan(nav.titleIndentSpan, 0, title.length, 0)
                item.setTitle(title)
            } else {
                // Apply the same title span to every item of the submenu
                val dispatcher = CallbackDispatcher(13, nav)
                for (i in 0 until subMenu.size()) {
                    dispatcher.invoke(subMenu.getItem(i))
                }
            }
            Unit
        }

        14 -> {
            val doseStashEntity = p1 as PenDoseEntity
            // False only when the dose is invalid and none of its error codes are in target. For
            // example, invalid with no listed code gives false, and invalid with a listed code
            // gives true.
            doseStashEntity.hasErrorCodeIn(target as List<Number>) || !doseStashEntity.invalid
        }

        15 -> RemoveFromCustomAttributeArrayStep.a(target as StepData, p1 as BrazeUser)
        16 -> {
            val it = p1 as ViewEvent?
            val c = target as Function1<View, Any?>
            if (it != null) {
                // Hand the content over only once
                var content: Any? = null
                // The first call marks the event handled and takes its content. Later calls see
                // null content and skip c.
                if (!it.handled) {
                    it.handled = true
                    content = it.content
                }
                val view = content as View?
                if (view != null) {
                    c.invoke(view)
                }
            }
            Unit
        }

        17 -> ce.a(target as ce, p1 as String)
        else -> z0.a(target as z0, p1 as IBrazeLocation)
    }
}
