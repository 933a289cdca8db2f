/*
 * Base activity that keeps a glucose alarm controller in step with Bluetooth-connect permission
 * and the system notification switch, and shows one explanatory dialog per alarm availability
 * status. onCreate registers the activity in the controller's pendingReceivers and builds the
 * permissions helper that several dialogs are created through; onDestroy dismisses the last
 * tracked dialog and unregisters. onResume re-reads permission and notification state, writes them
 * into the controller and refreshes alarm status. showAlarmsUnavailableDialog reads the
 * controller's current state and records the dialog it shows, with its status, in dialogHolder.
 */
package unnamed

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import com.jaldalin.app.cn.R
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.common.BaseActivity2
import com.torvodor.app.ui.common.NetworkErrorHandler

abstract class AlarmsSettingsActivity2 : BaseActivity2(), AlarmsView {

    /**
     * Must be set before onCreate runs, because onCreate and every lifecycle method here read it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    open lateinit var alarmsState: GlucoseAlarmController

    /**
     * Only used here as an argument to the permissions helper built in onCreate, so it too must be
     * set before onCreate.
     */
    open lateinit var sensorRepository: BleManager

    /**
     * Assigned in onCreate; dialog branches that go through its context or activity produce no
     * dialog when those are null.
     */
    lateinit var permissions: PassingObjects.LocationPermissions

    /**
     * The last dialog shown and the status it was shown for, or null before the first one. Each
     * call replaces it without dismissing the previous dialog, so onDestroy dismisses only the
     * latest.
     */
    @JvmField
    var dialogHolder: Pair<AlertDialog?, AlarmAvailability>? = null

    /**
     * Set true by every call of showAlarmsUnavailableDialog, even when no dialog results, and
     * never reset in this class.
     */
    @JvmField
    var alarmsDialogShown = false

    /**
     * Passed to the permissions helper by value in onCreate, so later assignments to this field
     * are not seen by that helper.
     */
    @JvmField
    var alarmsDialogPending = false

    /**
     * Opens the system notification settings page for this app's package; NO_HISTORY and
     * EXCLUDE_FROM_RECENTS keep that page out of the back stack and the recents list once the user
     * leaves it.
     */
    fun openNotificationSettings() {
        startActivity(Intent().apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            // Inside apply, this is the Intent being built, so the log records the full intent.
            Logger2.logFormatted("StartingActvity: %s", this)
        })
    }

    fun setDialogHolder(dialog: AlertDialog?, status: AlarmAvailability) {
        dialogHolder = Pair(dialog, status)
    }

    /**
     * Both flags are raised first, so they end up true even when the state or its status is null
     * and the method returns without showing anything.
     */
    override fun showAlarmsUnavailableDialog() {
        alarmsDialogShown = true
        alarmsDialogPending = true
        Logger2.log("Alarm: showAlarmsUnavailableDialogAccordingToState")
        val powerState = alarmsState.getAlarmsState()
        var dialog: AlertDialog? = null
        val status = powerState?.availabilityStatus
        if (status != null) {
            Logger2.logFormatted("AlarmsAvailabilityStatus: %s", status.toString())
            // The same two button styles are reused by every branch below.
            val positiveButton = DialogHelper.PRIMARY_POOL
            val cancelButton = DialogHelper.SECONDARY_POOL
            // The dialog shown depends on the position of the status in its enum
            when (status.ordinal) {
                // Strings come from permissions.context while the dialog is built on
                // permissions.activity; if the context is null the dialog is null, but the holder
                // is still updated.
                1 -> {
                    dialog = permissions.context?.let {
                        PassingObjects.Dialog.ok(
                            permissions.activity, it.getString(R.string.alarms_unavailable_title),
                            String.format(
                                "%s\n– %s\n– %s\n– %s\n– %s\n",
                                it.getString(R.string.alarms_unavailable_msg2),
                                it.getString(R.string.alarms_unavailable_msg3),
                                it.getString(R.string.alarms_unavailable_msg4),
                                it.getString(R.string.alarms_unavailable_msg6),
                                it.getString(R.string.sensorNotPresent)
                            ),
                            R.drawable.ic_stat_notify_unavailable_grey_red,
                            positiveButton
                        ).show()
                    }
                    // Stores (null, status) when no dialog could be built, which onDestroy then
                    // skips.
                    setDialogHolder(dialog, status)
                }
                // Built on this activity rather than the permissions helper, so a dialog is always
                // produced and stored.
                2 -> {
                    setDialogHolder(
                        PassingObjects.Dialog.settingsCancel(
                            this,
                            getString(R.string.enable_notifications_title),
                            getString(R.string.enable_notifications_msg), AlarmsDialogListener(
                                this, 0
                            ), cancelButton
                        ).show(), status
                    )
                }
                // Needs a non-null permissions.activity; otherwise the holder records a null
                // dialog.
                3 -> {
                    dialog = permissions.activity?.let {
                        PassingObjects.Dialog.okWithAuBellIcon(
                            it,
                            it.getString(R.string.enable_bluetooth_title),
                            it.getString(R.string.enable_bluetooth_msg_2),
                            positiveButton
                        ).show()
                    }
                    setDialogHolder(dialog, status)
                }
                4 -> {
                    setDialogHolder(
                        PassingObjects.Dialog.okWithAuBellIcon(
                            this,
                            getString(R.string.signal_loss_title),
                            getString(R.string.signal_loss_msg),
                            positiveButton
                        ).show(), status
                    )
                }
                // Joins the strings into one bullet list, for example "A\n– B\n– C\n– D\n– E\n",
                // with the first string as the lead line.
                5 -> {
                    val title = getString(R.string.alarms_unavailable_title)
                    val message = getString(R.string.alarms_unavailable_msg2)
                    val message2 = getString(R.string.channel_notifications_disabled)
                    val message3 = getString(R.string.lockScreenNotificationDisabled)
                    val message4 = getString(R.string.notificationSoundDisabled)
                    val message5 = getString(R.string.sound_popup_notifications_disabled)
                    val finalMessage = StringBuilder().append(message)
                        .append("\n– ").append(message2)
                        .append("\n– ").append(message3)
                        .append("\n– ").append(message4)
                        .append("\n– ").append(message5)
                        .append("\n").toString()

                    setDialogHolder(
                        PassingObjects.Dialog.settingsCancel(
                            this,
                            title,
                            finalMessage, AlarmsDialogListener(this, 1), cancelButton
                        ).show(), status
                    )
                }
                6 -> {
                    dialog = permissions.activity?.let {
                        PassingObjects.Dialog.okWithAuBellIcon(
                            it, it.getString(R.string.alarms_unavailable_title),
                            it.getString(R.string.noActiveSensor), positiveButton
                        ).show()
                    }
                    setDialogHolder(dialog, status)
                    // Skipped when analytics is null; the property is set to the text "null", not
                    // to a null value.
                    analytics?.setUserProperty("signal_state", "null")
                }
                // Unlike its neighbours, this branch passes the secondary button style.
                8 -> {
                    setDialogHolder(
                        PassingObjects.Dialog.okWithAuBellIcon(
                            this,
                            getString(R.string.sounds_and_vibration_title),
                            getString(R.string.alarms_unavailable_turn_sound_on), cancelButton
                        ).show(), status
                    )
                }
                9 -> {
                    setDialogHolder(
                        PassingObjects.Dialog.settingsCancel(
                            this,
                            getString(R.string.alarms_unavailable_serious_low),
                            getString(R.string.dnd_adjust_settings), AlarmsDialogListener(
                                this, 2
                            ), cancelButton
                        ).show(), status
                    )
                }
                // The preference is written before the battery check, so it becomes true even when
                // no dialog follows.
                10 -> {
                    LifecycleScopes.getPreferences(this, false)
                        ?.edit { putBoolean("should_show_request_location_permission_rationale", true) }
                    // A dialog is built only when battery optimization is on and
                    // permissions.activity is non-null; in every other case the holder gets a null
                    // dialog.
                    if (PermissionUtils.isBatteryOptimizationEnabled(permissions.activity)) {
                        val permissionRequest = PermissionRequest(
                            permissions, 1
                        )
                        val activity = permissions.activity
                        if (activity != null) {
                            dialog = PassingObjects.Dialog.next(
                                activity,
                                activity.getString(R.string.battery_optimization_on),
                                activity.getString(R.string.battery_optimization_turn_off),
                                true, permissionRequest
                            ).show()
                        }
                    }
                    setDialogHolder(dialog, status)
                }
                // Same null-activity rule as above; this dialog also carries a cancel action
                // alongside the permission request.
                11 -> {
                    if (permissions.activity != null) {
                        dialog = PassingObjects.Dialog.next(
                            permissions.activity,
                            permissions.activity?.getString(R.string.enable_bluetooth_connect_title),
                            String.format(
                                "%s\n\n%s",
                                permissions.activity?.getString(R.string.enable_bluetooth_connect_msg),
                                permissions.activity?.getString(R.string.enable_bluetooth_connect_msg2)
                            ),
                            true, PermissionRequest(
                                permissions,
                                0
                            ),
                            CancelAction(5)
                        ).show()
                    }
                    setDialogHolder(dialog, status)
                }
                else -> Unit
            }
        }
    }

    /**
     * Registration here is undone in onDestroy; both subclass-supplied properties must already be
     * set.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        alarmsState.pendingReceivers.add(this)
        // The two flags are copied at this moment, so the helper sees whatever values they hold
        // when onCreate runs.
        permissions = PassingObjects.LocationPermissions(
            this,
            this,
            sensorRepository,
            alarmsState,
            alarmsDialogPending,
            alarmsDialogShown,
            PassingObjects.ActivitySource.ALARMS_SETTINGS_ACTIVITY,
            NetworkErrorHandler(
                6,
                this
            )
        )
    }

    override fun onDestroy() {
        // The tracked dialog is dismissed before the activity unregisters from the controller and
        // before super.onDestroy tears the window down.
        val dialog = dialogHolder?.first
        if (dialog != null) {
            DialogUtils.dismissDialog(dialog, "AlarmsStateAwareActivity::onDestroy()")
        }
        alarmsState.pendingReceivers.remove(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // Any dialog fragment still attached is closed on pause; dismissAllowingStateLoss avoids
        // the IllegalStateException a plain dismiss can raise after state is saved.
        val fragments = supportFragmentManager.fragments ?: return

        for (fragment in fragments) {
            // Every dialog fragment is dismissed each time the activity pauses.
            if (fragment is androidx.fragment.app.DialogFragment) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // BLUETOOTH_CONNECT only exists from Android 12, so older versions always pass true.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            val hasBle = ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
            Logger2.log(LogFormat.concat("BLE connect permission: ", hasBle))
            alarmsState.setAlarmsPaused(hasBle)
        } else {
            alarmsState.setAlarmsPaused(true)
        }
        // Runs after setAlarmsPaused so the check sees the permission state just stored.
        alarmsState.checkAlarms()
        val controller = alarmsState
        val notificationsEnabled = NotificationManagerCompat.from(controller.app).areNotificationsEnabled()
        // Remember whether notifications were switched on or off since the last check
        val notificationsChanged =
            !notificationsEnabled && GlucoseAlarmController.settings.notificationsEnabled ||
                    notificationsEnabled && !GlucoseAlarmController.settings.notificationsEnabled
        // The stored value is overwritten before the comparison result is used, so the next
        // onResume compares against this reading.
        GlucoseAlarmController.settings.notificationsEnabled = notificationsEnabled
        val time = GlucoseAlarmController.currentTime()
        val alarms = controller.alarmsController
        // Status is refreshed on every resume; clearing and refreshing alarms below happens only
        // when the notification switch changed.
        alarms.updateStatus(time, null)
        if (notificationsChanged) {
            val rescheduleTime = GlucoseAlarmController.currentTime()
            alarms.clearPresentedAlarm(rescheduleTime)
            alarms.refreshAlarms(rescheduleTime)
        }
    }
}
