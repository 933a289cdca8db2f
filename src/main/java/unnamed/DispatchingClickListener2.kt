/*
 * Routes a view click to one of many actions chosen by the integer kind, casting the stored target
 * to whatever type that action works on and calling into it. Kinds 0 through 28 each have their
 * own branch, and any other value, negative ones included, falls to the last branch. Both kind and
 * target are fixed at construction, so no state is kept between clicks, and each branch reads the
 * target's fields as they are when the click arrives. The casts use Kotlin's unchecked as, so a
 * target of the wrong type fails with ClassCastException only when the view is clicked.
 */
package unnamed

import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.factories.DefaultInAppMessageModalViewFactory
import com.braze.ui.inappmessage.views.InAppMessageModalView
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.network.NetworkService
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.account.AccountChangePasswordActivity
import com.torvodor.app.ui.agreements.AgreementBottomSheetFragment
import com.torvodor.app.ui.alarm.activity.AlarmsSettingsActivity
import com.torvodor.app.ui.common.BaseActivity2
import com.torvodor.app.ui.common.KtBaseActivity
import com.torvodor.app.ui.help.AlarmTutorialActivity
import com.torvodor.app.ui.help.ApplicationLogActivity
import com.torvodor.app.ui.help.EventLogActivity
import com.torvodor.app.ui.help.SendTroubleshootingDataOptInActivity
import com.torvodor.app.ui.insulinpens.InsulinPenBenefitsActivity
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.InsulinPenWizardActivity
import com.torvodor.app.ui.insulinpens.penlist.InsulinPenListFragment
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsAboutFragment
import com.torvodor.app.ui.insulinpens.scanresult.IPScanResultFragment
import com.torvodor.app.ui.insulinpens.setupcomplete.IPSetupCompleteFragment
import com.torvodor.app.ui.logbook.LogbookDetailActivity
import com.torvodor.app.ui.notes.NotesEntryActivity
import com.torvodor.app.ui.reminders.ReminderListActivity
import com.torvodor.app.ui.scanresult.ScanResultDetailFragment
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch

/** Click listener whose action is chosen by [kind] and applied to [target]. */
class DispatchingClickListener2(
    val kind: Int,
    val target: Any?
) : View.OnClickListener {
    /**
     * Exactly one branch runs per click; the clicked view is passed on only by the branches that
     * forward it to another handler, show it a message or hand it to a dialog action.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as AccountChangePasswordActivity
                // When an input field is null, the safe call yields null and toString turns it
                // into the four-letter text null, so the strings read here are never Kotlin nulls.
                val newPassword = activity.newPasswordInput?.text.toString()
                val currentPassword = activity.currentPasswordInput?.text.toString()
                val confirmPassword = activity.confirmPasswordInput?.text.toString()
                val id = activity.accountIdProvider?.get()
                // Errors from an earlier click are cleared first, so a field that now passes shows
                // no stale message.
                activity.currentPasswordLayout?.error = null
                activity.newPasswordLayout?.error = null
                // Both checks run even after one fails, so both errors can appear together; each
                // failing check requests focus in turn, so when both fail the confirm field ends
                // up focused.
                var valid = true
                // With no network service the let yields null, which is not equal to 1, so the
                // check counts as failed and the error is shown.
                if (activity.networkService?.let { networkService ->
                        (networkService as com.torvodor.app.network.NetworkServiceImpl).passwordStrength(currentPassword)
                    } != 1
                ) {
                    valid = false
                    activity.currentPasswordLayout?.error = activity.getString(R.string.invalidPasswordErrorMessage)
                    activity.currentPasswordLayout?.setErrorIconDrawable(activity.errorIcon)
                    activity.currentPasswordInput?.requestFocus()
                }
                if (currentPassword != confirmPassword) {
                    valid = false
                    activity.newPasswordLayout?.error = activity.getString(R.string.passwordMismatchErrorMessage)
                    activity.newPasswordLayout?.setErrorIconDrawable(activity.errorIcon)
                    activity.confirmPasswordInput?.requestFocus()
                }
                if (valid) {
                    // Only an explicit false blocks the request; a missing provider or a null
                    // result lets the send go ahead.
                    if (activity.networkConnectedProvider?.get() == false) {
                        activity.networkDialog = PassingObjects.Dialog.ok(activity, 0, R.string.networkNotConnectedProfileUpdate, DialogHelper.PRIMARY_POOL).show()
                        // Returning here leaves onClick before any progress dialog is created, so
                        // only the network dialog is on screen.
                        return
                    }
                    // The progress dialog is kept in an activity field so it stays reachable after
                    // onClick returns and the coroutine continues.
                    activity.progressDialog = PassingObjects.Dialog.progress(activity, false, R.string.sending).show()
                    // Because the coroutine runs in the activity's lifecycleScope, it is cancelled
                    // if the activity is destroyed mid-request.
                    activity.lifecycleScope.launch {
                        activity.performNetworkRequest(this, currentPassword, newPassword, confirmPassword)
                    }
                }
            }
            1 -> {
                val fragment = target as AgreementBottomSheetFragment
                // The indeterminate loading dialog is shown before either path below and handed to
                // the callback along with the fragment.
                val dialog = ProgressDialog.show(fragment.context, null, fragment.context?.getString(R.string.loading), true)
                val callback = AgreementDownloadCallback(dialog, fragment)
                val store = App.agreementStore
                // When the agreements are not all accepted, the store is asked to download updates
                // with the callback; otherwise they are built locally and the callback is executed
                // right away on the click thread.
                if (!store.areAllAccepted()) {
                    store.downloadUpdates(callback)
                } else {
                    store.buildAgreements()
                    callback.execute()
                }
            }
            2 -> {
                val activity = target as AlarmsSettingsActivity
                activity.analytics.createEvent("didPress_learnMore")
                ActivityLauncher.startLoggedActivity(AlarmTutorialActivity.createIntent(activity, true, false, true), activity, 1)
            }
            3 -> {
                val activity = target as ApplicationLogActivity
                // Writes the log into a temp file in the cache directory; the runnable is posted to the view.
                try {
                    // The prefix and suffix give a unique name such as torvodor_123.log in the
                    // cache directory. If creation fails, the later steps are skipped and
                    // logFileName keeps its previous value.
                    val file = File.createTempFile("torvodor_", ".log", activity.logView.context.cacheDir)
                    val thread = Thread(SwitchRunnable(4, activity, file))
                    // Only the file's name, not its full path, is kept on the activity.
                    activity.logFileName = file.name
                    activity.logView.post(thread)
                } catch (e: IOException) {
                    Toast.makeText(activity.logView.context, "Unable to create file " + e.message, Toast.LENGTH_LONG).show()
                }
            }
            4 -> {
                (target as BaseActivity2).onBackPressed()
            }
            5 -> {
                val fragment = target as ChartLoadingFragment
                // This when has no else, so a summary id that matches none of the seven titles
                // logs no event, yet the dialog below is still shown.
                when (fragment.summaryResId) {
                    R.string.time_in_target_info_title -> fragment.analytics.createEvent("didPress_reports_info_timeInTarget").log()
                    R.string.low_glucose_info_title -> fragment.analytics.createEvent("didPress_reports_info_lowGlucoseEvents").log()
                    R.string.average_glucose_info_title -> fragment.analytics.createEvent("didPress_reports_info_averageGlucose").log()
                    R.string.a1c_info_title -> fragment.analytics.createEvent("didPress_reports_info_estimatedA1c").log()
                    R.string.sensor_usage_info_title -> fragment.analytics.createEvent("didPress_reports_info_sensorUsage").log()
                    R.string.daily_patterns_info_title -> fragment.analytics.createEvent("didPress_reports_info_dailyPatterns").log()
                    R.string.daily_info_title -> fragment.analytics.createEvent("didPress_reports_info_dailyGraph").log()
                }
                // The dialog is shown on every click of this kind, whether or not an analytics
                // event was logged.
                PassingObjects.Dialog.ok(fragment.activity, fragment.summaryResId, fragment.descriptionResId, fragment.titleResId, CancelAction(2)).show()
            }
            6 -> {
                DefaultInAppMessageModalViewFactory.b(target as DefaultInAppMessageModalViewFactory, view)
            }
            7 -> {
                DefaultInAppMessageViewWrapper.o(target as DefaultInAppMessageViewWrapper, view)
            }
            8 -> {
                val activity = target as EventLogActivity
                Logger2.info("StartingActvity: %s", Intent(activity, SendTroubleshootingDataOptInActivity::class.java).setAction(Intent.ACTION_VIEW))
                activity.startActivity(Intent(activity, SendTroubleshootingDataOptInActivity::class.java).setAction(Intent.ACTION_VIEW))
            }
            9 -> {
                (target as GenderPicker).showGenderDialog()
            }
            10 -> {
                val fragment = target as HomeSensorFragment
                fragment.startActivity(HomeIntents.createIntent(fragment.activity))
            }
            11 -> {
                (target as ScanBottomSheetFragment).dismissSheet()
            }
            12 -> {
                val fragment = target as IPScanResultFragment
                // findNavController throws IllegalStateException when the fragment is not hosted
                // by a navigation host.
                val navController = fragment.findNavController()
                val navArgs = fragment.args
                val value = navArgs
                val value1 = navArgs
                navController.navigate(ScanResultDirections(value.penScanResults, value1.selectedPen))
            }
            13 -> {
                val fragment = target as IPSettingsAboutFragment
                // The dialog is stored on the fragment; its confirm action receives the fragment
                // and the clicked view, and its cancel action is a separate handler.
                fragment.dialog = PassingObjects.Dialog.redBlue(fragment.activity, R.string.novo_insulinPenSettings_dialogForgetPen_forget, R.string.novo_insulinPenSettings_dialogForgetPen_cancel, R.string.novo_insulinPenSettings_dialogForgetPen_title, R.string.novo_insulinPenSettings_dialogForgetPen_message, ClickActionHandler(1, fragment, view), CancelAction(9)).show()
            }
            14 -> {
                val fragment = target as IPSetupCompleteFragment
                fragment.viewModel.setLoading(false)
                // When no preferences are returned, the saved selected_pen entry is left in place
                // and the flow continues.
                val prefs = LifecycleScopes.getPrefs(fragment.context, false)
                if (prefs != null) {
                    val editor = prefs.edit()
                    editor.remove("selected_pen")
                    // apply commits the removal in memory at once and writes it to disk in the
                    // background, so the next screen already sees the key gone.
                    editor.apply()
                }
                ToStringHelpers.showMessage(view, "TODO adding to db & going home/pen list")
                val activity = fragment.activity
                // With no attached activity there is nothing to build the intent from, so null is
                // passed on to the launcher.
                val listIntent = if (activity != null) Intent(activity, InsulinPenListActivity::class.java) else null
                ActivityLauncher.startLoggedActivity(
                    listIntent?.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
                    fragment.activity, 1
                )
            }
            15 -> {
                InAppMessageModalView.h(target as InAppMessageModalView, view)
            }
            16 -> {
                val activity = target as InsulinPenBenefitsActivity
                val loader = PenBenefitsLoader(activity)
                // The loader is created on the click thread, and only its load call runs inside
                // the coroutine, which ends with the activity's lifecycle.
                activity.lifecycleScope.launch {
                    loader.load()
                }
            }
            17 -> {
                (target as NavController?)?.popBackStack()
            }
            18 -> {
                (target as InsulinPenListActivity).onBackPressed()
            }
            19 -> {
                val fragment = target as InsulinPenListFragment
                val adapter = fragment.adapter
                if (adapter != null) {
                    val pens = adapter.currentList
                    if (pens != null) {
                        // The adapter's current list is copied into an ArrayList, which is
                        // Serializable and can go into the intent, and which fixes the pens as
                        // they were at the moment of the click.
                        val copy = ArrayList(pens)
                        val wizardIntent = Intent(fragment.activity, InsulinPenWizardActivity::class.java)
                            .putExtra("EXTRA_GO_IP_LIST_ON_BACK", true)
                            .putExtra("EXTRA_PEN_DATA_LIST", copy as java.io.Serializable?)
                        // With a null adapter or list nothing is launched and the user gets no
                        // feedback.
                        ActivityLauncher.startLoggedActivity(wizardIntent, fragment.activity, 2)
                    }
                }
            }
            20 -> {
                val activity = target as KtBaseActivity
                // popBackStack returns false when there is no destination to pop, for example on
                // the start destination, and only then is the activity finished.
                if (!activity.navController.popBackStack()) {
                    activity.finish()
                }
            }
            21 -> {
                val fragment = target as BaseGlucoseChartFragment
                // Unlike the similar report branches, this one logs no analytics event before
                // showing the dialog.
                PassingObjects.Dialog.ok(fragment.activity, fragment.dateFormatId, fragment.reportTypeId, fragment.headerTextId, CancelAction(13)).show()
            }
            22 -> {
                val fragment = target as BaseReportFragment
                when (fragment.defaultDays) {
                    R.string.time_in_target_info_title -> fragment.analytics.createEvent("didPress_reports_info_timeInTarget").log()
                    R.string.low_glucose_info_title -> fragment.analytics.createEvent("didPress_reports_info_lowGlucoseEvents").log()
                    R.string.average_glucose_info_title -> fragment.analytics.createEvent("didPress_reports_info_averageGlucose").log()
                    R.string.a1c_info_title -> fragment.analytics.createEvent("didPress_reports_info_estimatedA1c").log()
                    R.string.sensor_usage_info_title -> fragment.analytics.createEvent("didPress_reports_info_sensorUsage").log()
                    R.string.daily_patterns_info_title -> fragment.analytics.createEvent("didPress_reports_info_dailyPatterns").log()
                    R.string.daily_info_title -> fragment.analytics.createEvent("didPress_reports_info_dailyGraph").log()
                }
                PassingObjects.Dialog.ok(fragment.activity, fragment.defaultDays, fragment.maxDays, fragment.minDays, CancelAction(14)).show()
            }
            23 -> {
                val activity = target as LogbookDetailActivity
                val currentGlucose = activity.currentGlucose
                var intent: Intent? = null
                // The edit or new intent chosen here lasts only when the current note exists and
                // has content. A null or empty note swaps it below, preferring real-time glucose,
                // then current glucose, then the default intent.
                if (currentGlucose != null) {
                    intent = NotesEntryActivity.currentGlucoseEditIntent(activity, LogbookDetailActivity.currentNote, currentGlucose, activity.selectedDate)
                }
                if (intent == null) {
                    intent = NotesEntryActivity.realTimeGlucoseEditIntent(activity, LogbookDetailActivity.currentNote, activity.realTimeGlucose)
                }
                val currentNote = LogbookDetailActivity.currentNote
                if (currentNote == null || !currentNote.hasNotes()) {
                    val realTimeGlucose = activity.realTimeGlucose
                    val glucose = activity.currentGlucose
                    intent = if (realTimeGlucose != null) {
                        NotesEntryActivity.realTimeGlucoseInsertIntent(activity, realTimeGlucose)
                    } else if (glucose != null) {
                        val selectedDate = activity.selectedDate
                        val insertIntent = Intent(activity, NotesEntryActivity::class.java)
                        insertIntent.setAction(Intent.ACTION_INSERT)
                        // The Parcelable cast selects that putExtra overload and throws if the
                        // glucose object does not implement Parcelable.
                        insertIntent.putExtra("com.jaldalin.app.cn.extras.CURRENT_GLUCOSE", glucose as android.os.Parcelable)
                        insertIntent.putExtra("com.jaldalin.app.cn.extras.DATE_TIME", selectedDate)
                        insertIntent
                    } else {
                        NotesEntryActivity.dateTimeInsertIntent(activity, activity.selectedDate)
                    }
                }
                // The intent may still be null here, for example when the edit helpers return null
                // and the note has content.
                Logger2.info("StartingActivity: %s", intent)
                // Request code 102 is what identifies this result when it comes back to the
                // activity; a null intent starts nothing.
                intent?.let { activity.startActivityForResult(it, 102) }
            }
            24 -> {
                (target as NavigationDrawerActivity).openNavigationDrawer()
            }
            25 -> {
                val activity = target as NotesEntryActivity
                Logger2.info("Display error dialog")
                // Three nested checks each stop with a warning in the log: no dose entity, no
                // error code, or no dialog built; the error dialog appears only when all three are
                // present.
                val penDoseEntity = activity.note.penDoseEntity
                if (penDoseEntity != null) {
                    val errorCode = penDoseEntity.penErrorCode
                    if (errorCode != null) {
                        val errors = penDoseEntity.getErrors()
                        val dialogBuilder = PassingObjects.Dialog.novoError(activity, activity.lifecycleScope, errors, errorCode, null, null)
                        if (dialogBuilder != null) {
                            // The shown dialog is stored on the activity so it stays reachable
                            // after this click returns.
                            activity.errorDialog = dialogBuilder.show()
                        } else {
                            Logger2.warn("Unable to build dialog")
                        }
                    } else {
                        Logger2.warn("Unable to find prefix in dose error")
                    }
                } else {
                    Logger2.warn("Odd, failed to find pen dose entity when banner tapped")
                }
            }
            26 -> {
                PassingObjects.Dialog.invokeProgressCancel(target as ActionInvoker, view)
            }
            27 -> {
                val picker = target as CountryPickerField
                picker.showPlaceOfBirthPicker()
            }
            28 -> {
                (target as ReminderListActivity).onClickAddReminder(view)
            }
            else -> {
                // Every kind outside 0 through 28 reaches this branch, so the target must then be
                // a scan result detail fragment.
                val fragment = target as ScanResultDetailFragment
                // The alarm request is taken from the alarm text view's tag; with no tag no dialog
                // appears, and a tag of another type throws on the cast.
                val alarmRequest = fragment.alarmText.tag as AlarmRequest?
                if (alarmRequest != null) {
                    val dialog = ScanResultDetailFragment.showAlarmDialog(
                        fragment,
                        alarmRequest,
                        fragment.activity,
                        fragment.currentGlucose.timestampLocal as org.joda.time.DateTime
                    )
                    // The helper may return no dialog, in which case the click has no visible
                    // effect.
                    dialog?.show()
                }
            }
        }
    }
}
