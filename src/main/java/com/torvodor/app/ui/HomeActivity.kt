/*
 * Runs the home screen of a glucose sensor app. On each resume it reads flags from shared
 * preferences to show the sensor-ended or sensor-terminated dialog, picks an information bottom
 * sheet and swaps the main content fragment to match the selected sensor's state. Dependencies
 * arrive through setupComponent, and the sensor service stored there feeds both
 * selectBottomSheetType and navigateToSensorFragment. onCreate builds the InfoSheetSettings that
 * navigation later drives, registers five local broadcast receivers that onDestroy unregisters,
 * and routes launch extras; onNewIntent removes the current fragment so a later navigation
 * installs a fresh one. Agreement checks run from onResumeFragments and are skipped once a sensor
 * has ended.
 */
package com.torvodor.app.ui

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.AudioNotifier
import com.torvodor.app.types.LicenseAgreement
import unnamed.AppClock
import unnamed.AppDatabase2
import unnamed.BleManager
import unnamed.checkSensorAgreements
import unnamed.GlucoseAlarmController
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.NfcV
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.renrorix.flashglucose.sensorabstractionservice.ResultFilter
import com.renrorix.flashglucose.sensorabstractionservice.TimestampType
import com.jaldalin.app.cn.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torvodor.app.core.App
import com.torvodor.app.services.SensorAlarmService
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.types.SAS
import com.torvodor.app.types.SensorNotificationType
import com.torvodor.app.types.SensorState
import com.torvodor.app.ui.common.SensorUtils

import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

import unnamed.ValueProvider
import unnamed.AgreementStore
import unnamed.AppComponent
import unnamed.AppSetting
import unnamed.AppInitializer
import unnamed.AppUtils2
import unnamed.BottomSheetTypeNames
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import unnamed.BundleCompat2
import unnamed.DefaultDialogListener
import unnamed.DialogUtils
import unnamed.HomeActivityReceiver
import unnamed.HomeSensorFragment
import unnamed.InfoSheetClickListener
import unnamed.InfoSheetSettings
import unnamed.InfoSheetStateCallback
import unnamed.Injector
import unnamed.Interactor
import unnamed.Logger2
import unnamed.NavigationDrawerActivity
import unnamed.NetworkTimeDialogListener
import unnamed.NewSensorStartFragment
import unnamed.NotificationUtils2
import unnamed.PreferencesHelper
import unnamed.PrefsReader
import unnamed.RequiredFlag
import unnamed.ScopeFactory
import unnamed.SensorDialogListener
import unnamed.PreferenceWriter
import unnamed.TimeUtils
import unnamed.UpdateCheckObserver
import unnamed.WarmupFragment

/**
 * Fields such as errorDialog, bannerErrorDialog, analytics, glucoseAlarmController and
 * agreementChecker are used below but not declared in this class, so they come from the
 * NavigationDrawerActivity base.
 */
@RequiredFlag
class HomeActivity : NavigationDrawerActivity() {

    /**
     * Set to true when the expired dialog is shown; showSensorEndedDialog does nothing while it is
     * true.
     */
    var sensorExpiredDialogShown = false
    var sensorExpiredDialog: AlertDialog? = null
    /**
     * Gates showSensorTerminatedDialog the same way; dismissTerminatedDialog clears it, so the
     * dialog can appear again.
     */
    var terminatedDialogShown = false
    var terminatedDialog: AlertDialog? = null

    /**
     * Created in onCreate and used by navigateToSensorFragment and HomeSensorFragment, so reading
     * it before onCreate throws the lateinit error.
     */
    lateinit var bottomSheetManager: InfoSheetSettings
    /**
     * Taken from the launch extra sensor_ended and set again by onResume when an ended or
     * terminated flag is found; while true, checkAgreements skips agreement work.
     */
    var sensorEnded = false
    /**
     * When true, navigateToSensorFragment ends by calling checkAgreements.
     */
    var pendingAgreementCheck = false
    /**
     * With no service there is no selected sensor and no readings, so navigateToSensorFragment
     * falls back to the epoch for both timestamps and hasRecentData is false.
     */
    var sensorService: SAS? = null
    var notificationManager: NotificationManager? = null
    /**
     * Filled from lastDismissedNotificationPreference in setupComponent and written by
     * handleSensorNotificationIntent.
     */
    var sensorNotificationHandler: Interactor? = null
    /**
     * Read by isSensorTransitionActive as a PreferenceWriter whose stored value is the transition
     * flow id; a null store means no transition.
     */
    var sensorTransitionStore: Interactor? = null
    /**
     * Product-type switch from the component, one of the three conditions isSensorTransitionActive
     * requires.
     */
    var sensorTransitionEnabled = false
    var vitaminCDialog: AlertDialog? = null
    /**
     * Set in onCreate when the launch intent has show_bottom_sheet. selectBottomSheetType then
     * returns 2 over every other rule, and navigateToSensorFragment clears it after one use.
     */
    var showBottomSheetRequested = false
    /**
     * Each receiver is bound to this activity with its own index and registered in onCreate: index
     * 2 on show_sensor_ended_modal, 0 on dismiss_sensor_ended_modal, 1 on
     * dismiss_sensor_terminated_modal, 3 on show_sensor_terminated_modal and 4 on
     * update_bottom_sheet. onDestroy unregisters the same instances.
     */
    val sensorEndedReceiver = HomeActivityReceiver(this, 2)
    val dismissSensorEndedReceiver = HomeActivityReceiver(this, 0)
    val dismissTerminatedReceiver = HomeActivityReceiver(this, 1)
    val showTerminatedReceiver = HomeActivityReceiver(this, 3)
    val updateBottomSheetReceiver = HomeActivityReceiver(this, 4)

    /**
     * Copies dependencies from the component into base-class fields and this class's own fields;
     * each as cast throws ClassCastException if a provider yields another type. sessionStore is
     * read twice, into sasService and sensorService, and uploadJob fills both launchIntentProvider
     * and startIntentSource.
     */
    override fun setupComponent(component: Injector) {
        if (component != null) {
            val appComponent = component as AppComponent
            licenseAgreement = appComponent.licenseAgreement.get() as LicenseAgreement
            secondaryLicenseAgreement = appComponent.termsAgreement.get() as LicenseAgreement
            agreementChecker = appComponent.appDatabase.get() as AppDatabase2
            timeOsFunctions = appComponent.timeOsFunctions.get() as TimeOsFunctions
            // resolved without keeping the instance
            appComponent.sessionClock.get()
            scanController = appComponent.penRepository.get() as AppClock
            appComponent.sensorSerialSource.get()
            appComponent.trendHelper.get()
            appComponent.glucoseSummary.get()
            launchIntentProvider = appComponent.uploadJob
            alarmDefaultsSetter = appComponent.errorChannel.get() as Interactor
            tagIntentSupplier = appComponent.logger as ValueProvider<Boolean>
            appComponent.rawReadingState.get()
            appComponent.sessionState.get()
            sasService = appComponent.sessionStore.get() as SAS
            appComponent.alarmManager.get()
            analytics = appComponent.analytics.get() as Analytics
            audioNotifier = appComponent.sensorPairing.get() as AudioNotifier
            foregroundServiceController = appComponent.bluetoothConnection.get() as BleManager
            glucoseAlarmController = appComponent.ssmService.get() as GlucoseAlarmController
            firstNameValue = appComponent.calibrationState.get() as Interactor
            lastNameValue = appComponent.alarmSchedule.get() as Interactor
            startIntentSource = appComponent.uploadJob
            sensorService = appComponent.sessionStore.get() as SAS
            notificationManager = appComponent.notificationManager.get() as NotificationManager
            // Gives the Interactor that handleSensorNotificationIntent later writes the opened
            // notification type into.
            sensorNotificationHandler = appComponent.lastDismissedNotificationPreference()
            sensorTransitionEnabled = appComponent.isProductTypeEnabled()
        }
    }

    override fun processPenScan2(tag: Tag?) {
        // Lets the base class process the tag first, then closes errorDialog if one is held.
        super.processPenScan2(tag)
        errorDialog?.dismiss()
    }

    override fun getContentLayoutId() = R.layout.home_activity

    override fun getCheckedItemId() = R.id.navigation_item_home

    override fun getActivitySource() = PassingObjects.ActivitySource.HOME_ACTIVITY

    /**
     * Picks the bottom-sheet type in layers, with later steps overriding earlier ones. The default
     * is 1, the streaming rules may give 4 or 3, a stored or newly set
     * display_new_info_bottom_sheet flag gives 5, and a pending showBottomSheetRequested gives 2
     * above all. Several branches write preferences, so one call can change the next call's
     * result.
     */
    fun selectBottomSheetType(): Int {
        val currentlySelectedSensor =
            sensorService?.currentlySelectedSensor
        var sheetType = 1

        val isStreamingModeEnabled =
            App.countryConfig.isEnabled(AppSetting.Streaming)
        val isLateJoin = glucoseAlarmController.isSensorLateJoin()

        when {
            // Late-join rule: the serial is compared with last_late_join_serial, which this method
            // only reads. Example: serial 3ABC with nothing stored is new and starts with 3, so
            // the type becomes 4. A serial starting with 0, or one equal to the stored serial,
            // leaves 1.
            isLateJoin && isStreamingModeEnabled -> {
                if (currentlySelectedSensor != null) {
                    val sharedPreferences =
                        PreferencesHelper.getPreferences(this.baseContext, false)
                    val lastLateJoinSensorDisplayed = sharedPreferences?.getString(
                        "last_late_join_serial", ""
                    )

                    val msg =
                        "Show late join info if ${currentlySelectedSensor.serialNumber}" +
                            " != $lastLateJoinSensorDisplayed and show completed ${showBottomSheetRequested} == false"
                    Logger2.info(msg)

                    // Case-sensitive prefix test (ignoreCase is false) on the serial's first
                    // character.
                    val isStreamingSensor =
                        currentlySelectedSensor.serialNumber.startsWith(
                            "3",
                            false
                        )
                    val isNewSensor =
                        !((currentlySelectedSensor.serialNumber == lastLateJoinSensorDisplayed))
                    if (isNewSensor && isStreamingSensor) {
                        sheetType = 4
                    }
                }
            }
            // This rule applies only while has_displayed_sensor_activation_bottom_sheet is false
            // and a sensor is selected, and never to the serial stored as upgrade_sensor_serial.
            !isLateJoin && isStreamingModeEnabled -> {

                val sharedPreferences =
                    PreferencesHelper.getPreferences(baseContext, false)
                val showBottomSheetAtFirstTime =
                    sharedPreferences?.getBoolean("has_displayed_sensor_activation_bottom_sheet", false) == true

                if (!showBottomSheetAtFirstTime && currentlySelectedSensor != null) {
                    val isAnUpgradedSensor = currentlySelectedSensor.serialNumber.equals(
                        PreferencesHelper.getPreferences(this, false)?.getString(
                            "upgrade_sensor_serial", ""
                        )
                    )

                    if (!isAnUpgradedSensor) {
                        val lastSensorSerialDisplayedPreference =
                            PreferencesHelper.getPreferences(this.baseContext, false)
                        val lastSensorSerialDisplayed =
                            lastSensorSerialDisplayedPreference?.getString(
                                "serial_number_to_display_sensor_activation_bottom_sheet",
                                ""
                            ) ?: ""

                        // An empty stored serial counts as not new, so the first streaming sensor
                        // goes straight to the else branch. Example: with nothing stored, a
                        // streaming sensor ABC stores ABC and gives 3. Later, with ABC stored and
                        // sensor XYZ selected, XYZ is new, so resetActivationSheet runs and the
                        // type stays 1 on that call.
                        val isNewSensor =
                            (lastSensorSerialDisplayed != "" && lastSensorSerialDisplayed != currentlySelectedSensor.serialNumber)
                        if (isNewSensor) {
                            AppInitializer.resetActivationSheet(baseContext)
                        } else {
                            val containsStreamingSerialNumber = currentlySelectedSensor.streamingAvailable
                            val isStreaming = currentlySelectedSensor.isOperatingInStreamingMode
                            // Both the streaming capability and streaming mode must hold. The
                            // serial is stored before returning 3, so the same sensor keeps
                            // getting 3 on later calls while
                            // has_displayed_sensor_activation_bottom_sheet stays false.
                            if (containsStreamingSerialNumber && isStreaming) {
                                Logger2.verbose("Show bottom sheet for first time streaming sensor activation (once per app)")
                                val sharedPreferencesEditor =
                                    PreferencesHelper.getPreferences(this.baseContext, false)?.edit()
                                sharedPreferencesEditor?.apply {
                                    putString(
                                        "serial_number_to_display_sensor_activation_bottom_sheet",
                                        currentlySelectedSensor.serialNumber
                                    )
                                    apply()
                                }
                                sheetType = 3
                            }
                        }
                    } else {
                        Logger2.info(
                            "Not a new sensor yet, still working on  [" +
                                "${currentlySelectedSensor.serialNumber}]"
                        )
                    }
                }
            }
        }
        val sharedPreferencesDisplayNewInfo =
            PreferencesHelper.getPreferences(baseContext, false)
        val displayNewInfoBottomSheet =
            sharedPreferencesDisplayNewInfo?.getBoolean("display_new_info_bottom_sheet", false)
        // A stored display_new_info_bottom_sheet flag overrides the streaming result with 5 on
        // every call; this method sets the flag but never clears it.
        if (displayNewInfoBottomSheet == true) {
            Logger2.info("Still forced to display new info bottom sheet")
            sheetType = 5
        } else {
            val s = sensorService
            if (s != null) {
                val previouslySensorStreaming =
                    PreferencesHelper.getPreferences(this.baseContext, false)
                        ?.getBoolean("previous_app_sensor_streaming", false) ?: false

                val isAnUpgrade = App.isUpgrade == true
                // When the app is an upgrade, the earlier app's sensor was not streaming, the
                // isLibre3Sensor check is false and streaming is enabled, the flag is persisted
                // and the type becomes 5, so later calls take the branch above.
                if (isAnUpgrade && !previouslySensorStreaming) {
                    if (!SensorUtils.isLibre3Sensor(s) && App.countryConfig.isEnabled(AppSetting.Streaming)) {
                        val et = PreferencesHelper.getPreferences(this.baseContext, false)?.edit()
                        if (et != null) {
                            et.putBoolean("display_new_info_bottom_sheet", true)
                            et.apply()
                        }
                        sheetType = 5
                    }
                }

                val isSensorXBetweenStreamingAndBlue = SensorUtils.isLibre3Sensor(s)
                val msg =
                    "Bottom sheet type ${BottomSheetTypeNames.describe(sheetType)}, is upgrade [${App.isUpgrade}], " +
                        "previous streaming [$previouslySensorStreaming], between [$isSensorXBetweenStreamingAndBlue]"
                Logger2.info(msg)
            }
        }

        // Applied last, so an explicit request from the launch intent wins over every stored rule.
        if (showBottomSheetRequested) {
            sheetType = 2
        }

        Logger2.info("Bottom sheet type: " + BottomSheetTypeNames.nameOf(sheetType))
        return sheetType
    }

    /**
     * Resets terminatedDialogShown so the dialog can appear again, marks the sensor not terminated
     * through AppInitializer, then starts SensorAlarmService with a cleared intent.
     */
    fun dismissTerminatedDialog() {
        Logger2.info("Dismiss terminated dialog")
        terminatedDialog?.dismiss()
        terminatedDialogShown = false
        AppInitializer.setSensorTerminated(this, false)

        SensorAlarmService.startSensorAlarm(this,
            SensorAlarmService.createClearedIntent(this, true))
    }

    /**
     * Runs on each onResumeFragments and, when pendingAgreementCheck is set, after navigation. If
     * the network-time supplier returns false, a yes/no dialog asks to enable network time.
     * Otherwise agreement work runs only when canCheckAgreements allows it and no sensor has
     * ended. Only the fetch branch returns, so the final log line runs in both the network-time
     * case and the not-eligible case. tagIntentSupplier!! throws if setupComponent has not run.
     */
    fun checkAgreements() {
        if (!tagIntentSupplier!!.get()) {
            val sharedPreferences =
                PreferencesHelper.getPreferences(applicationContext, false)
            sharedPreferences?.getBoolean("override_network_time_check", false)
            PassingObjects.Dialog.yesNo(
                this,
                R.string.error_networktime_disabled,
                R.string.enableNetworkTime,
                R.drawable.ic_dialog_warning,
                NetworkTimeDialogListener(this, 0),
                NetworkTimeDialogListener(this, 1)
            ).show()
        } else if (canCheckAgreements() && !sensorEnded) {
            val agreementCheckRunnable = UpdateCheckObserver(this)
            val agreementManager = App.agreementStore
            val currentTimeMillis = System.currentTimeMillis()
            val agreementStore = agreementManager.preferencesHolder.store as AgreementStore
            val lastChecked = agreementStore.preferences.getLong("last_checked_timestamp", -1L)
            agreementStore.logger.info("Last agreement fetch time = $lastChecked")
            // A missing timestamp reads as -1, so elapsed equals the current epoch milliseconds
            // plus one, and the first call downloads unless the interval is longer than that.
            val elapsed = currentTimeMillis - lastChecked
            val logger = agreementManager.logger
            logger.debug(
                "Previous Timestamp = $lastChecked, Current Timestamp = $currentTimeMillis" +
                    ", Calculated time = $elapsed, "
            )
            // Interval in milliseconds. Example: 24 hours gives 86,400,000 ms, logged as 1440.0
            // minutes. The logged figure is the full interval, not the time left until the next
            // check.
            val checkInterval = (3600000 * agreementManager.checkIntervalHours).toFloat()
            val checkIntervalMinutes = checkInterval / 60 / 1000
            if (elapsed > checkInterval) {
                logger.info("Time to check for new agreements")
                agreementManager.downloadUpdates(agreementCheckRunnable)
            } else {
                logger.info("It's not time to check for agreements yet, next check is in $checkIntervalMinutes minutes...")
            }

            // Without a sensor service the sensor-specific agreement check is skipped. Otherwise
            // it runs in a main-scope coroutine with the isLibre3Sensor result, after the update
            // decision above.
            val sas = sensorService ?: return
            val isCurrentSensorLibre3 = SensorUtils.isLibre3Sensor(sas)
            ScopeFactory.mainScope().launch {
                agreementChecker.checkSensorAgreements(this@HomeActivity, isCurrentSensorLibre3)
            }
            return
        }
        Logger2.info("No agreements to show because active sensor")
    }

    /**
     * Recomputes what the home screen shows. It derives recent-data and early-end facts from the
     * selected sensor, shows the computed bottom sheet, picks a fragment by the first matching
     * rule, replaces the main content only when needed, and may then run checkAgreements.
     */
    fun navigateToSensorFragment() {
        val homeSensorFragment = supportFragmentManager.findFragmentById(R.id.main_content)
        val now = TimeUtils.now(timeOsFunctions)
        val activeSensor = sensorService?.currentlySelectedSensor
        val sensorServiceLocal = sensorService
        val nowUtc = TimeUtils.now(timeOsFunctions)?.withZone(DateTimeZone.UTC)
        // Asks for one reading of each kind before now in UTC, for the selected sensor only. With
        // no service or no readings, each side falls back to the epoch.
        val realTimeGlucoseReadings = sensorServiceLocal?.getRealTimeGlucoseReadingsBefore(
            nowUtc, TimestampType.UTC, 1, ResultFilter.ONLY_SELECTED
        )
        val latestRT =
            realTimeGlucoseReadings?.map { it.timestampUTC }?.firstOrNull() ?: DateTime(0L)
        val historicGlucoseReadings = sensorServiceLocal?.getHistoricGlucoseReadingsBefore(
            nowUtc, TimestampType.UTC, 1, ResultFilter.ONLY_SELECTED
        )
        val latestHGH =
            historicGlucoseReadings?.map { it.timestampUTC }?.firstOrNull() ?: DateTime(0L)
        Logger2.info("Last realtime $latestRT, historic $latestHGH")
        // hasRecentData means the newer of the two timestamps lies within the last day. Example:
        // realtime at 09:00 and historic at 08:45 give 09:00, which counts as recent at 10:00 the
        // same day but not 25 hours later. With both at the epoch it is false.
        val lastReading = if (latestRT.isAfter(latestHGH)) latestRT else latestHGH
        val hasRecentData = lastReading.isAfter(now?.minusDays(1))
        var sensorTerminatedEarly = false
        if (activeSensor != null) {
            Logger2.info("Working on sensor number [" + activeSensor.serialNumber + "]")
            if (activeSensor.endedEarly) {
                Logger2.info(
                    "Sensor is dead, ended early? " +
                            activeSensor.endedEarly
                )
                sensorTerminatedEarly = true
            }
        }
        val state = SensorState.getState(activeSensor, timeOsFunctions)
        val isLateJoinSensor = glucoseAlarmController.isSensorLateJoin()
        val isTransitionActive = isSensorTransitionActive
        val isStreamingEnabled = App.inStreamingMode
        Logger2.debug(
            "Selecting next fragment sensor: state " + state + ", terminated early [" + sensorTerminatedEarly
                    + "], latejoin [" + isLateJoinSensor
                    + "], transition [" + isTransitionActive
                    + "], hasRecentData [" + hasRecentData
                    + "], streaming [" + isStreamingEnabled
                    + "]"
        )

        val bottomSheetType = selectBottomSheetType()
        this.bottomSheetManager.showBottomSheet(baseContext, bottomSheetType)
        Logger2.debug("Screen bottom sheet type [" + BottomSheetTypeNames.describe(bottomSheetType) + "]")
        // The first matching rule wins, so order matters: streaming warmup without late join, then
        // an early-ended sensor with no active transition, then non-streaming with data or ready,
        // then streaming ready, then any warmup, then the transition start screen, else the plain
        // new-sensor start. Example: non-streaming, state READY and no readings still reach
        // HomeSensorFragment through the third rule. Both warmup rules need a sensor with a
        // warmupEndTime, since the !! throws otherwise.
        val entry = when {
            (state == SensorState.IN_WARMUP && App.inStreamingMode) && !isLateJoinSensor -> {
                val warmupEndTime = activeSensor?.warmupEndTime
                val warmupFragment = WarmupFragment()
                val bundle = Bundle()
                bundle.putLong("sensorWarmupEndTime", warmupEndTime!!.time)
                warmupFragment.arguments = bundle
                Pair(WarmupFragment::class.java, warmupFragment)
            }
            sensorTerminatedEarly && !isSensorTransitionActive -> {
                val bottomSheetFragment = NewSensorStartFragment()
                Pair(NewSensorStartFragment::class.java, bottomSheetFragment)
            }
            !isStreamingEnabled && state !== SensorState.NONE && (hasRecentData || state === SensorState.READY) -> {
                // The home entry is keyed by Void, which no fragment instance matches.
                // klass.isInstance is therefore false, and this entry always replaces the current
                // fragment.
                Pair(
                    Void::class.java, HomeSensorFragment.newInstance(
                        activeSensor,
                        hasRecentData,
                        bottomSheetManager
                    )
                )
            }
            isStreamingEnabled && state === SensorState.READY -> {
                Pair(
                    Void::class.java, HomeSensorFragment.newInstance(
                        activeSensor,
                        hasRecentData,
                        bottomSheetManager
                    )
                )
            }
            state === SensorState.IN_WARMUP -> {
                val warmupEndTime = activeSensor?.warmupEndTime
                val warmupFragment = WarmupFragment()
                val bundle = Bundle()
                bundle.putLong("sensorWarmupEndTime", warmupEndTime!!.time)
                warmupFragment.arguments = bundle
                Pair(WarmupFragment::class.java, warmupFragment)
            }
            isSensorTransitionActive -> {
                val bottomSheetFragment = NewSensorStartFragment()
                val bundle = Bundle()
                bundle.putBoolean("switchTorvoDorDevice", true)
                bottomSheetFragment.arguments = bundle
                Pair(NewSensorStartFragment::class.java, bottomSheetFragment)
            }
            else -> {
                Pair(NewSensorStartFragment::class.java, NewSensorStartFragment())
            }
        }
        val klass = entry.first
        val fragment = entry.second

        Logger2.debug("Next fragment is " + (klass as Class<*>).name)
        // Cleared here, so a requested sheet of type 2 applies only to this navigation.
        showBottomSheetRequested = false // reset flag
        val isFirstFragment = homeSensorFragment == null
        val isAdded = homeSensorFragment?.isAdded ?: false
        val isNewSensorStart = homeSensorFragment is NewSensorStartFragment
        val isOtherFragment = !klass.isInstance(homeSensorFragment)
        // Replaces the fragment only when there is none, it is not added, it is a
        // NewSensorStartFragment, or it is of another class. A current WarmupFragment therefore
        // stays, with its old arguments, when the warmup entry is chosen again.
        if (isFirstFragment || !isAdded || isNewSensorStart || isOtherFragment) {
            val transaction = supportFragmentManager.beginTransaction()
            Logger2.debug("Navigating to fragment $fragment")
            transaction.replace(R.id.main_content, fragment as Fragment, null)
            // commitAllowingStateLoss lets this run even after state has been saved, but the
            // change is lost if the activity is then restored from that state.
            transaction.commitAllowingStateLoss()
        }
        if (pendingAgreementCheck) {
            checkAgreements()
        }
    }

    /**
     * Reads the notification type extra as an int and records it. A missing extra, or a value
     * deserializeValue cannot map, leaves the handler untouched. Called from onStart with the
     * activity's intent and from onNewIntent with the new one.
     */
    fun handleSensorNotificationIntent(intent: Intent?) {
        if (intent != null) {
            val extras = intent.extras
            if (extras != null && extras.containsKey("com.jaldalin.app.cn.extras.SENSOR_NOTIFICATION_TYPE")) {
                val notificationType = SensorNotificationType.deserializeValue(
                    extras.getInt("com.jaldalin.app.cn.extras.SENSOR_NOTIFICATION_TYPE")
                )
                if (notificationType != null) {
                    val handler = sensorNotificationHandler
                    // The handler is the last-dismissed-notification preference, which records the
                    // opened notification's type; another kind of store throws here.
                    if (handler != null) {
                        (handler as PreferenceWriter).setValue(notificationType)
                    }
                }
            }
        }
    }

    /**
     * True only when a flow id is stored, the country config enables sensor transition and the
     * product type is enabled. A null store, or a null stored value, counts as no transition.
     */
    val isSensorTransitionActive: Boolean
        get() {
            val flowId = (sensorTransitionStore as PreferenceWriter?)
                ?.store?.value as String?
            val isSensorTransitionFeatureEnabled =
                App.countryConfig.isEnabled(AppSetting.EnableSensorTransition)
            return flowId != null && isSensorTransitionFeatureEnabled && sensorTransitionEnabled
        }

    /**
     * Shows the expired dialog unless the selected sensor ended early or the dialog is already
     * shown. The new dialog becomes the banner error dialog after the previous one is dismissed.
     * Termination analytics are logged once, guarded by the expiry-logged preference, which is set
     * before the events are sent.
     */
    fun showSensorEndedDialog() {
        Logger2.debug("Show ended dialog if sensor was not ended early")
        val currentlySelectedSensor = sensorService?.currentlySelectedSensor
        if (currentlySelectedSensor != null && currentlySelectedSensor.endedEarly) return
        if (!sensorExpiredDialogShown) {
            val dialog = PassingObjects.Dialog.ok(
                this,
                R.string.sensorExpired,
                R.string.sensorExpiredContent,
                R.drawable.ic_dialog_warning,
                SensorDialogListener(this, 0)
            ).show()
            sensorExpiredDialog = dialog
            sensorExpiredDialogShown = true
            val previousBannerDialog = bannerErrorDialog
            if (previousBannerDialog != null) {
                DialogUtils.dismissTagged(previousBannerDialog, "dialogBannerError")
            }
            bannerErrorDialog = dialog
            if (!PrefsReader.isExpiryLogged(baseContext)) {
                AppInitializer.setExpiryLogged(baseContext, true)
                // The error code goes out as a string attribute, and the user properties then mark
                // the sensor inactive and blank its serial.
                val errorCode = 337.toString()
                analytics!!.createEvent("sensor_terminated")
                    .putAttribute("module", "sensor")
                    .putAttribute("action", "terminate")
                    .putAttribute("endReason", "sensorExpired")
                    .putAttribute("errorCode", errorCode)
                    .log()

                analytics!!.createEvent("sensor_terminated_expired").log()
                analytics!!.setUserProperty("active_sensor_type", "sensor_became_inactive")
                analytics!!.setUserProperty("sensor_serial_number", "")
                analytics!!.setUserProperty("sensor_status", "false")
            }
        }
    }

    /**
     * Uses the same one-at-a-time rule as the expired dialog, but with no early-end check and no
     * analytics. The message joins two strings with a blank line between them.
     */
    fun showSensorTerminatedDialog() {
        if (!terminatedDialogShown) {
            Logger2.info("Show the terminated dialog")
            val message = String.format(
                "%s\n\n%s", getString(R.string.error_sensor_terminated_msg_DSPC),
                getString(R.string.error_sensor_terminated_msg_DSPC2)
            )
            val dialog =
                PassingObjects.Dialog.ok(
                    this,
                    getString(R.string.error_sensor_terminated_title),
                    message,
                    R.drawable.ic_dialog_warning,
                    SensorDialogListener(this, 1)
                ).show()

            terminatedDialog = dialog
            terminatedDialogShown = true
            // Only one banner dialog is held: the previous one is dismissed by its tag before the
            // new dialog takes its place.
            val previousBannerDialog = bannerErrorDialog
            if (previousBannerDialog != null) {
                DialogUtils.dismissTagged(previousBannerDialog, "dialogBannerError")
            }
            bannerErrorDialog = dialog
        }
    }

    /**
     * Order matters: super first, then the layout, then the sheet manager built from views of that
     * layout, then receivers and launch extras. The sheet manager's findViewById calls need the
     * content view already set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // draw the status bar background in the theme color
        val window = window
        // Translucency is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added because the window
        // paints statusBarColor only with that flag set and without translucent status.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = getColor(R.color.theme_primary_dark)
        setContentView(R.layout.home_activity)
        val sas =
            sensorService
        bottomSheetManager = InfoSheetSettings()
            .apply {
                hostActivity = this@HomeActivity
                // Takes whatever sensorService holds at this point.
                sasManager = sas
                dimOverlay = findViewById(R.id.bottomSheet_scan_to_backfill)
                // The backfill overlay is optional; when its view is missing, its two listeners
                // below are not attached.
                overlayEnabled = if (dimOverlay != null) {
                    true
                } else {
                    Logger2.info("No scan to back fill bottom sheet")
                    false
                }
                backfillSheet = findViewById(R.id.bottomSheet_succesfull_scan)
                lateJoinSheet = findViewById(R.id.bottomSheet_late_join)
                newInfoSheet = findViewById(R.id.bottomSheet_new_info)
                sensorSheetContainer = findViewById(R.id.bottom_sheet)
                successSheet = findViewById(R.id.bottomSheet_streaming_sensor_activation)
                sheetBehavior =
                    BottomSheetBehavior.from(findViewById<View>(R.id.new_info_sheet_layout))
                sheetIcon = findViewById(R.id.bottom_sheet_scan_complete_close)

                if (overlayEnabled) {
                    findViewById<ImageButton>(
                        R.id.button_close_bottomSheet_scan_to_backfill
                    )?.setOnClickListener(InfoSheetClickListener(this, 1))

                    findViewById<TextView>(
                        R.id.text_help_bottomSheet_scan_to_backfill
                    )?.setOnClickListener(InfoSheetClickListener(this, 2))
                }
                findViewById<ImageButton>(
                    R.id.bottomSheet_late_join_close
                )?.setOnClickListener(InfoSheetClickListener(this, 3))

                findViewById<Button>(
                    R.id.item_bottomSheet_late_join_info
                )?.setOnClickListener(InfoSheetClickListener(this, 4))

                findViewById<Button>(
                    R.id.item_bottomSheet_new_info
                ).setOnClickListener(InfoSheetClickListener(this, 5))

                closeButton = findViewById(R.id.bottomSheet_new_info_close)
                closeButton?.setOnClickListener(InfoSheetClickListener(this, 6))

                findViewById<ImageButton>(
                    R.id.streaming_sensor_activation_bottom_sheet_close_button
                )?.setOnClickListener(InfoSheetClickListener(this, 7))

                findViewById<Button>(
                    R.id.streaming_sensor_activation_bottom_sheet_info
                )?.setOnClickListener(InfoSheetClickListener(this, 8))

                sheetBehavior?.addBottomSheetCallback(InfoSheetStateCallback(1, this))

                // The sheet's open state follows App.newInfoBottomSheetExpanded: expanded shows
                // the close button, while collapsed hides it and writes false back.
                if (App.newInfoBottomSheetExpanded) {
                    sheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                    closeButton?.visibility = View.VISIBLE
                } else {
                    sheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    App.newInfoBottomSheetExpanded = false
                    closeButton?.visibility = View.GONE
                }
                sheetBehavior?.isDraggable = true
                sheetIcon?.setOnClickListener(InfoSheetClickListener(this, 0))
                // Starts with type 1; navigateToSensorFragment replaces it with the computed type
                // on each resume.
                showBottomSheet(baseContext, 1)
            }
        // Restores the flag saved by onSaveInstanceState; a fresh start yields false.
        App.newInfoBottomSheetExpanded =
            savedInstanceState != null && savedInstanceState.getBoolean(KEY_NEW_INFO_BOTTOM_SHEET, false)
        sensorEnded = intent.getBooleanExtra("sensor_ended", false)
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        val sensorEndedIntent = IntentFilter("show_sensor_ended_modal")
        // Each registration pairs an action with one receiver field. LocalBroadcastManager keeps
        // registered receivers, and with them this activity, until onDestroy unregisters the same
        // objects.
        localBroadcastManager.registerReceiver(sensorEndedReceiver, sensorEndedIntent)
        val localBroadcastManagerTerminated = LocalBroadcastManager.getInstance(this)
        val sensorTerminatedIntent = IntentFilter("dismiss_sensor_ended_modal")
        localBroadcastManagerTerminated.registerReceiver(
            dismissSensorEndedReceiver, sensorTerminatedIntent
        )
        val localBroadcastManagerShowTerminated = LocalBroadcastManager.getInstance(this)
        val sensorShowTerminatedIntent =
            IntentFilter("show_sensor_terminated_modal")
        localBroadcastManagerShowTerminated.registerReceiver(
            showTerminatedReceiver, sensorShowTerminatedIntent
        )
        val localBroadcastManagerDismissTerminated = LocalBroadcastManager.getInstance(this)
        val sensorDismissTerminatedIntent =
            IntentFilter("dismiss_sensor_terminated_modal")
        localBroadcastManagerDismissTerminated.registerReceiver(
            dismissTerminatedReceiver, sensorDismissTerminatedIntent
        )
        val localBroadcastManagerUpdateBottomSheet = LocalBroadcastManager.getInstance(this)
        val updateBottomSheetIntent = IntentFilter("update_bottom_sheet")
        localBroadcastManagerUpdateBottomSheet.registerReceiver(
            updateBottomSheetReceiver, updateBottomSheetIntent
        )
        Logger2.debug("[NFC] HomeActivity onCreateStarted")

        // this prevents the title below the logo in the toolbar to be shown. :(
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayShowTitleEnabled(false)
            if (AppUtils2.isLibre2Package(this)) {
                actionBar.setLogo(R.drawable.logo_action_fsl2)
            } else {
                actionBar.setLogo(R.drawable.logo_action)
            }
        }
        // Only the first matching extra is handled. notification_id cancels that notification,
        // show_vitamin_c_modal shows a warning, and show_bottom_sheet requests type 2. Only an
        // intent with none of these is passed to onNewIntent for NFC and notification handling.
        val sensorIntent = intent
        showBottomSheetRequested = false
        if (sensorIntent.hasExtra("notification_id")) {
            val notificationId = sensorIntent.getIntExtra("notification_id", -1)
            // getIntExtra returns the -1 default when the value is absent or not an int, and then
            // nothing is cancelled.
            if (notificationId != -1) {
                val manager = NotificationManagerCompat.from(this)
                manager.cancel(notificationId)
            }
        } else if (sensorIntent.hasExtra("show_vitamin_c_modal")) {
            val showVitaminCExtra =
                sensorIntent.getBooleanExtra("show_vitamin_c_modal", false)
            if (showVitaminCExtra) {
                vitaminCDialog = PassingObjects.Dialog.ok(
                    this,
                    R.string.vitaminC_warning_title,
                    R.string.vitaminC_warning_message,
                    0, DefaultDialogListener.INSTANCE
                ).show()
            }
        } else if (sensorIntent.hasExtra("show_bottom_sheet")) {
            showBottomSheetRequested = true
        } else {
            onNewIntent(sensorIntent)
        }
    }

    /**
     * Dismisses the held dialogs while the window still exists, clears the global
     * App.nfcScanChannelOpen flag and unregisters all five receivers before super.onDestroy.
     */
    override fun onDestroy() {
        if (vitaminCDialog != null) {
            DialogUtils.dismissSafely(vitaminCDialog)
        }
        if (errorDialog != null) {
            DialogUtils.dismissSafely(errorDialog)
        }
        Logger2.debug("[NFC] enable nfc scanning")
        App.nfcScanChannelOpen = false
        val localBroadcastManagerSensorEnded = LocalBroadcastManager.getInstance(this)
        localBroadcastManagerSensorEnded.unregisterReceiver(sensorEndedReceiver)
        val localBroadcastManagerDismissSensorEnded = LocalBroadcastManager.getInstance(this)
        localBroadcastManagerDismissSensorEnded.unregisterReceiver(dismissSensorEndedReceiver)
        val localBroadcastManagerShowTerminated = LocalBroadcastManager.getInstance(this)
        localBroadcastManagerShowTerminated.unregisterReceiver(showTerminatedReceiver)
        val localBroadcastManagerDismissTerminated = LocalBroadcastManager.getInstance(this)
        localBroadcastManagerDismissTerminated.unregisterReceiver(dismissTerminatedReceiver)
        val localBroadcastManagerUpdateBottomSheet = LocalBroadcastManager.getInstance(this)
        localBroadcastManagerUpdateBottomSheet.unregisterReceiver(updateBottomSheetReceiver)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val extras = intent.extras
        if (extras != null) {
            // Foreground dispatch is assumed unless the intent says it came from a background
            // sensor scan; an intent without extras keeps the previous value.
            isForegroundDispatch = !extras.getBoolean("from_background_sensor_scan")
        }
        // From API 33 the tag is read through BundleCompat2; older releases use the untyped
        // getParcelableExtra, which is deprecated from that level on.
        val tag: Tag? = if (Build.VERSION.SDK_INT >= 33) BundleCompat2.getNfcTag(
            intent
        ) as Tag? else intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
        // The error dialog appears only for an NfcV tag from a background scan while no scan or
        // activation is running.
        if (tag != null && tag.techList.contains(NfcV::class.java.name) && intent.getBooleanExtra(
                "from_background_sensor_scan", false
            ) && !isScanInProgress() && !isActivating()
        ) {
            Logger2.debug("[NFC] Trying to activate sensor in the background")
            errorDialog =
                PassingObjects.Dialog.ok(
                    this,
                    R.string.error_sensor_not_active_background_title,
                    R.string.errorScanAgain,
                    0, DefaultDialogListener.INSTANCE).show()
        }
        handleSensorNotificationIntent(intent)
        val fragmentManager = supportFragmentManager
        val currentFragment = fragmentManager.findFragmentById(R.id.main_content)
        val transaction = fragmentManager.beginTransaction()
        // Removing the current fragment lets a later navigateToSensorFragment find no fragment and
        // install a new one for the new intent.
        if (currentFragment != null) {
            transaction.remove(currentFragment)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Syncs notification channels, then shows the ended dialog if its preference is set, else the
     * terminated dialog if that state is stored. Either case sets sensorEnded, which blocks
     * agreement checks. Navigation runs on every resume regardless.
     */
    override fun onResume() {
        super.onResume()
        NotificationUtils2.syncChannels(notificationManager, this)
        val sharedPreferences =
            PreferencesHelper.getPreferences(this, false)
        val needSensorEndedNotification =
            sharedPreferences?.getBoolean(
                "need_sensor_ended_notification_on_home_activity", false
            ) == true
        if (needSensorEndedNotification) {
            sensorEnded = true
            showSensorEndedDialog()
        } else if (PrefsReader.isSensorTerminated(this)) {
            sensorEnded = true
            showSensorTerminatedDialog()
        }
        navigateToSensorFragment()
    }

    /**
     * Runs after onResume, so a sensorEnded value set there already applies when checkAgreements
     * runs.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        Logger2.info("Resuming fragments")
        checkAgreements()
    }

    /**
     * Saves the sheet's expanded flag for onCreate to restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_NEW_INFO_BOTTOM_SHEET, App.newInfoBottomSheetExpanded)
        Logger2.debug(
            "App.newInfoBottomSheetExpanded saved as "
                    + App.newInfoBottomSheetExpanded
        )
    }

    override fun onStart() {
        super.onStart()
        handleSensorNotificationIntent(intent)
    }

    override fun onStop() {
        // Only errorDialog is closed here, through the tag-checking helper with rescanPenError;
        // the vitamin C dialog is left for onDestroy.
        DialogUtils.dismissTagged(errorDialog, "rescanPenError")
        super.onStop()
    }

    companion object {
        /**
         * Bundle key shared by onSaveInstanceState and onCreate.
         */
        private const val KEY_NEW_INFO_BOTTOM_SHEET = "isNewInfoBottomSheetExpanded"
    }
}
