/*
 * A glucose streaming screen that inflates a data-bound layout, runs view setup once started, and
 * keeps the trend arrow and alarms up to date. It judges alarm availability from the injected
 * GlucoseAlarmController's alarms state and BleStatus. It reports sensor errors and
 * reading-interruption start and end events to analytics, storing the last interruption reason in
 * shared preferences so repeats are dropped. `inject` must run before the alarm logic, since it
 * sets `sensorManager`. `onCreateView` must run before the arrow methods, since it sets `binding`.
 * The companion object forwards to instance methods for static callers.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.database.ReadingsRepository
import com.torvodor.app.services.EventLogService
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.Analytics.ReadingInterruptedReason
import com.torvodor.app.types.ErrorCondition
import com.torvodor.app.types.GlucoseNotificationType
import com.torvodor.app.types.SAS
import com.torvodor.app.types.rotateTrendArrow
import java.util.Date
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class StreamingInformationFragment : HomeGraphFragment() {
    /**
     * Created on first access through AppViewModelFactory; requireContext() makes that first
     * access throw if the fragment is not attached.
     */
    val viewModel: GlucoseBannerViewModel by viewModels { AppViewModelFactory(requireContext()) }
    lateinit var binding: ChartFragmentBinding
    override fun getDataDays() = 2
    override fun getLayoutResId(): Int = R.layout.fragment_streaming_information
    /**
     * Null until onCreateView sets it to binding.batteryBarContainer.
     */
    override fun getContainer(): LinearLayout? = glucoseContainer
    private var glucoseContainer: LinearLayout? = null
    private var nonActionableDialog: AlertDialog? = null
    @JvmField val listener = ObservableValue()
    /**
     * Set by inject from graph.ssmService; every use is null-safe, and a null controller counts as
     * not connected.
     */
    @JvmField var sensorManager: GlucoseAlarmController? = null
    lateinit var sas2: SAS
    /**
     * Any key change triggers a refresh, whichever key it is; onDestroy unregisters it from
     * preferences2.
     */
    val preferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
            onRelevantPreferenceChanged()
        }
    var preferences2: SharedPreferences? = null
    /**
     * onDestroy removes it from sensorManager.pendingReceivers.
     */
    val sensorStateListener = SensorStateListener(this)
    @JvmField var isTrendArrowVisible = false
    /** Whether a dialog of this screen is up; DialogClickHandler clears it when the dialog is dismissed. */
    @JvmField var isDialogShown = false
    /**
     * Set to binding.endAlarmCardIcon in onCreateView.
     */
    @JvmField var streamingGlucoseArrow: AppCompatImageView? = null

    /**
     * Refreshes alarms, then checks in order and returns the first match. A Bluetooth problem
     * comes before a connect permission problem, which comes before signal loss. With a null
     * sensorManager, isSensorConnected is false, so when BleStatus.isAvailable() holds, the result
     * is BLUETOOTH_IS_DISABLED.
     */
    fun getAvailability(): AlarmAvailability {
            sensorManager?.checkAlarms()
            // The interruption event is sent as a side effect even when a later check returns a
            // different value.
            if (sensorManager?.getAlarmsState()?.signalLost == true) {
                sendReadingInterruptedEvent(ReadingInterruptedReason.SIGNAL_LOSS)
            }
            if (!isSensorConnected() && BleStatus.isAvailable()) {
                return AlarmAvailability.BLUETOOTH_IS_DISABLED
            }

            // Reached when not connected and BleStatus is not available. The status is refreshed
            // and bluetoothDisabled is read again.
            if (!isSensorConnected()) {
                BleStatus.refresh()
                if (BleStatus.bluetoothDisabled) {
                    return AlarmAvailability.BLUETOOTH_IS_DISABLED
                }
            }

            // `!= true` also treats a missing alarms state as permission not granted.
            if (sensorManager?.getAlarmsState()?.bluetoothConnectGranted != true && BleStatus.isAvailable()
            ) {
                return AlarmAvailability.BLUETOOTH_CONNECT_IS_DISABLED
            }

            if (sensorManager?.getAlarmsState()?.signalLost == true && BleStatus.isAvailable()) {
                return AlarmAvailability.SIGNAL_LOSS_DURATION_IS_TOO_LONG
            }

            return AlarmAvailability.AVAILABLE
        }

    /**
     * Only fires while resumed and the app is in the foreground. App.instance!! throws if the app
     * instance is null.
     */
    private fun sendReadingInterruptedEvent(reason: ReadingInterruptedReason) {
        if (lifecycle.currentState != Lifecycle.State.RESUMED) return
        if (App.appInForeground != true) return

        val applicationContext = App.instance!!.applicationContext
        val preferences: SharedPreferences? =
            PreferencesHelper.getSharedPreferences(applicationContext, false)
        // With a non-null default, getString returns that default when the key is missing, so
        // `last` is null only when no preferences object is returned.
        var last =
            preferences?.getString(
                "telemetryReadingInterrupted",
                ReadingInterruptedReason.NONE.reason
            )
        var currentReason = reason.reason

        // Drops repeats: a second report of the stored reason logs nothing.
        if (last != null && last == currentReason) {
            return
        }

        // No stored state and nothing interrupted means there is nothing to end.
        if (last == null && currentReason == ReadingInterruptedReason.NONE.reason) {
            return
        }

        val event = analytics.createEvent("reading_interrupted")
        val sensor = sas.currentlySelectedSensor
        // An end event reports the reason it ends. For example, with TOO_COLD stored and reason
        // NONE, "type" is TOO_COLD's reason and the action is "end".
        if (reason == ReadingInterruptedReason.NONE) {
            currentReason = if (last != null) last else ReadingInterruptedReason.NONE.reason
        }
        // Depends on enum order: reasons declared from SIGNAL_LOSS through TOO_COLD, inclusive,
        // start an interruption. Every other reason, NONE included, ends one.
        val action =
            if (reason.ordinal >= ReadingInterruptedReason.SIGNAL_LOSS.ordinal && reason.ordinal <= ReadingInterruptedReason.TOO_COLD.ordinal) "start" else "end"
        event.putAttribute("module", "sensor")
        event.putAttribute("action", action)
        event.putAttribute("type", currentReason)
        // An empty serial is sent when no sensor is selected.
        if (sensor != null) {
            event.putAttribute("serialNumber", sensor.serialNumber)
        } else {
            event.putAttribute("serialNumber", "")
        }
        event.log()
        // Stores the new reason, NONE included, so the next call compares against it. If
        // App.instance has become null, it returns without storing.
        val currentReadingInterruptedStartReason = reason.reason
        AppPrefs.setTelemetryReadingInterrupted((App.instance ?: return).applicationContext, currentReadingInterruptedStartReason)
    }

    /**
     * Skipped entirely when the sensor is not connected, not resumed, or not in the foreground.
     * Each error condition maps to its own mix of an extended error log, an analytics error code
     * and an interruption event.
     */
    fun logSasError(exitException: ErrorCondition.LastSasException) {
        if (!isSensorConnected()) {
            Logger2.debug("We don't want to log error if ble is off")
        } else {
            Logger2.debug("ADCFSLLINK-11172 got to logging method in streaminginformationfragment")
            if (lifecycle.currentState != Lifecycle.State.RESUMED) return
            if (App.appInForeground != true) return
            val extendedErrorCode = exitException.extendedErrorCode
            val dqValue = exitException.dqValue
            // TEMPORARY_PROBLEM only writes the extended log. RESPONSE_CORRUPT only sends
            // analytics. TEMP_LOW and TEMP_HIGH do both and also start an interruption.
            when (exitException.errorCondition) {
                ErrorCondition.TEMP_LOW -> {
                    Logger2.debug("ADCFSLLINK-11172 logging app error SAS_SENSOR_COLD")
                    EventLogService.requestLogErrorExtended(
                        context,
                        375,
                        extendedErrorCode,
                        dqValue
                    )
                    logSensorErrorEvent(375.toString())
                    sendReadingInterruptedEvent(ReadingInterruptedReason.TOO_COLD)
                }

                ErrorCondition.TEMP_HIGH -> {
                    Logger2.debug("ADCFSLLINK-11172 logging app error SAS_SENSOR_HOT")
                    EventLogService.requestLogErrorExtended(
                        context,
                        374,
                        extendedErrorCode,
                        dqValue
                    )
                    logSensorErrorEvent(374.toString())
                    sendReadingInterruptedEvent(ReadingInterruptedReason.TOO_HOT)
                }

                ErrorCondition.TEMPORARY_PROBLEM -> {
                    Logger2.debug("ADCFSLLINK-14187 logging app error SAS_SENSOR_TEMPORARY_PROBLEM")
                    EventLogService.requestLogErrorExtended(
                        context,
                        373,
                        extendedErrorCode,
                        dqValue
                    )
                }

                ErrorCondition.RESPONSE_CORRUPT -> {
                    logSensorErrorEvent(379.toString())
                }

                ErrorCondition.NONE ->
                    // a signal loss is not reported as the end of an interruption
                    if (sensorManager?.getAlarmsState()?.signalLost != true) {
                        // With NONE, sendReadingInterruptedEvent reports the stored reason as
                        // ended, and the stored reason then becomes NONE.
                        sendReadingInterruptedEvent(
                            ReadingInterruptedReason.NONE
                        )
                    }

                else -> {
                    Logger2.info("We don't log " + exitException.errorCondition)
                }
            }
        }
    }

    /**
     * Sends one analytics event carrying the given code as its "errorCode" attribute.
     */
    private fun logSensorErrorEvent(errorCode: String) {
        analytics.createEvent("sensor_error_streaming")
            .putAttribute("module", "sensor")
            .putAttribute("action", "stream")
            .putAttribute("errorCode", errorCode)
            .log()
    }

    /**
     * Prepares the view model and turns on both auto-refresh flags before constructing
     * ViewSetupCoroutine. A null view returns from the scope, so ViewSetupCoroutine is not
     * constructed.
     */
    private suspend fun viewSetupCoroutine(
        context: Context?,
        fragmentView: View?
    ) {
        viewModel.preLifecycleSetup(context)
        viewModel.autoRefreshData = true
        viewModel.autoRefreshNewestZeroLineTime = true
        coroutineScope { ViewSetupCoroutine(this@StreamingInformationFragment, fragmentView ?: return@coroutineScope) }
    }

    /** Banner header click: shows the banner's error dialog, if there is one. */
    suspend fun bottomSheet() = ErrorDialogContinuation(this, this).run()

    /** Banner button click (run on the IO dispatcher): the alarms state is checked again. */
    fun updateAlarms() {
        sensorManager?.checkAlarms()
    }

    /** Status click: opens the note editor for the newest reading; the coroutine never suspends. */
    fun saveNote() {
        AddNoteCoroutine(this, null).invokeSuspend(Unit)
    }

    /**
     * Moves the current date to now, then reruns the glucose status coroutine in lifecycleScope.
     */
    fun onRelevantPreferenceChanged() {
        setCurrentDate(DateTime(Date()))
        Logger2.info("relevant preference changed for recent current glucose")
        lifecycleScope.launch {
            glucoseStatusCoroutine()
        }
    }

    /**
     * Refreshes the error condition first, so the stored last SAS exception read next is current.
     * The result is null when none is stored.
     */
    suspend fun refreshInScope(): ErrorCondition.LastSasException? {
        return coroutineScope {
            refreshErrorCondition()
            PrefsReader.getLastSasException(context)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding is built first because the container, the arrow view and the view setup all
        // read from it.
        binding = DataBindingUtil.inflate(
            inflater,
            getLayoutResId(),
            container,
            false
        )
        binding.bindViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        glucoseContainer = binding.batteryBarContainer
        // Preferences are opened under the package name in private mode and kept for unregistering
        // in onDestroy.
        preferences2 = context?.getSharedPreferences(
            context?.packageName,
            Context.MODE_PRIVATE
        )
        // callbacks is set only when the parent fragment is a ChartHost.
        if (parentFragment is ChartHost) {
            callbacks =
                parentFragment as ChartHost
        }
        val rootView: View = binding.root
        streamingGlucoseArrow = binding.endAlarmCardIcon
        // View setup waits until the lifecycle reaches STARTED and is paused while below it.
        lifecycleScope.launchWhenStarted {
            viewSetupCoroutine(
                context,
                rootView
            )
        }
        return rootView
    }

    /**
     * A null component leaves every dependency unset. The same ssmService instance fills
     * stateHolder, alarmController and sensorManager.
     */
    override fun inject(component: Injector?) {
        if (component != null) {
            val graph = component as AppComponent
            analytics = graph.analytics.get() as Analytics?
            sas = graph.sessionStore.get() as SAS?
            stateHolder = graph.ssmService.get() as GlucoseAlarmController?
            glucoseRange = graph.sensorEnable.get() as UnitSettings?
            dataSource = graph.glucoseOutcome.get() as GlucoseNumberFormat?
            graph.sessionStore.get()
            settings = graph.appDatabase.get() as AppDatabase2?
            noteDao = graph.databaseHolder.get() as ReadingsRepository?
            alarmController = graph.ssmService.get() as GlucoseAlarmController?
            sensorManager = graph.ssmService.get() as GlucoseAlarmController?
            sas2 = graph.sessionStore.get() as SAS
            val lastNotifiedEventInStreamingMode =
                graph.appStateHolder.get()
        }
    }

    /**
     * Detaches both listeners and dismisses the dialog before the base class tears down.
     */
    override fun onDestroy() {
        sensorManager?.pendingReceivers?.remove(sensorStateListener)
        preferences2?.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        nonActionableDialog?.let { DialogUtils.dismissSafely(it, "StreamingInformationFragment's dialogNonActionableIcon in ::onDestroy") }
        super.onDestroy()

    }

    /**
     * binding is lateinit, so calling this before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    fun rotateStreamingArrow(trendArrow: TrendArrow) {
        binding.endAlarmCardIcon.rotateTrendArrow(trendArrow)
    }

    /**
     * RISING and FALLING shift the start padding by -6dp converted to pixels; at density 2.0 that
     * is -12. Other arrows reset it to 0. Top, end and bottom padding are kept, and nothing
     * happens without a context.
     */
    fun updatePaddingForArrow(trendArrow: TrendArrow) {
        context?.let {
            val paddingStart = when (trendArrow) {
                TrendArrow.RISING -> {
                    Rounding.roundToInt(-6f * it.resources.displayMetrics.density)
                }
                TrendArrow.FALLING -> Rounding.roundToInt(-6f * it.resources.displayMetrics.density)
                else -> 0
            }
            binding.blueToothStatus.setPaddingRelative(
                paddingStart,
                binding.blueToothStatus.paddingTop,
                binding.blueToothStatus.paddingEnd,
                binding.blueToothStatus.paddingBottom
            )
        }
    }

    /**
     * True only when an alarms state exists and allAlarmsDisabled is false. A null controller or a
     * null state gives false.
     */
    fun isSensorConnected(): Boolean {
        return sensorManager?.getAlarmsState()?.allAlarmsDisabled == false
    }

    override fun onResume() {
        super.onResume()

        // Reruns glucoseStatusCoroutine on every resume while the trend arrow is visible.
        if (isTrendArrowVisible){
            if (viewModel.isValid.value == true){
                lifecycleScope.launch {
                    glucoseStatusCoroutine()
                }
            }else{
                lifecycleScope.launch {
                    glucoseStatusCoroutine()
                }
            }
        }

        // In streaming mode, re-dismisses the alarm type last presented. A null controller ends
        // onResume here.
        if (App.inStreamingMode) {
            val controller = sensorManager ?: return

            val lastSensiSensorStatus = GlucoseAlarmController.alarmsState
            val lastAlarmTypeDisplayedInSensioMode =
                controller.getLastPresentedAlarmType()
            val sensorStatus = controller.getLastSavedAlarmsState()

            Logger2.debug("ADCFSLLINK-11250 lastAlarmType is %s --", lastAlarmTypeDisplayedInSensioMode)

            // All three values must be present; otherwise nothing is dismissed.
            if (lastAlarmTypeDisplayedInSensioMode != null && sensorStatus != null && lastSensiSensorStatus != null) {
                // Every dismissal below uses this one timestamp.
                val date = GlucoseAlarmController.currentTime()

                Logger2.debug(
                    "ADCFSLLINK-11369 prior to switch block and isOngoing is: %s --",
                    sensorStatus.isHighEpisodeOngoing
                )

                val glucoseAlarmManager = controller.alarmsController

                when (lastAlarmTypeDisplayedInSensioMode) {
                    "fix_low" -> {
                        // Glucose alarms are dismissed only if the episode is ongoing, the alarm
                        // was presented, and no dismiss time has been recorded (0L).
                        if (sensorStatus.isFixLowEpisodeOngoing && sensorStatus.isFixLowAlarmPresented && controller.getLastFixLowDismissTime() == 0L) {
                            glucoseAlarmManager.dismissAlarm(
                                GlucoseNotificationType.FIX_LOW_GLUCOSE,
                                date
                            )
                        }
                    }
                    "low" -> {
                        if (sensorStatus.isLowEpisodeOngoing && sensorStatus.isLowAlarmPresented && controller.getLastLowDismissTime() == 0L) {
                            glucoseAlarmManager.dismissAlarm(
                                GlucoseNotificationType.LOW_GLUCOSE,
                                date
                            )
                        }
                    }
                    "high" -> {
                        if (sensorStatus.isHighEpisodeOngoing && sensorStatus.isHighAlarmPresented && controller.getLastHighDismissTime() == 0L) {
                            glucoseAlarmManager.dismissAlarm(
                                GlucoseNotificationType.HIGH_GLUCOSE,
                                date
                            )
                        }
                    }

                    "signal_loss" -> {
                        // Signal loss is dismissed without any check and is flagged as
                        // user-dismissed on the shared static alarmsState.
                        glucoseAlarmManager.dismissAlarm(GlucoseNotificationType.SIGNAL_LOSS, date)
                        GlucoseAlarmController.alarmsState.isSignalLossAlarmUserDismissed = true

                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun getAvailability(fragment: StreamingInformationFragment) = fragment.getAvailability()

        suspend fun refreshInScope(fragment: StreamingInformationFragment) = fragment.refreshInScope()

        @JvmStatic
        fun logSasError(fragment: StreamingInformationFragment, e: ErrorCondition.LastSasException) = fragment.logSasError(e)

        @JvmStatic
        fun showTrendArrow(fragment: StreamingInformationFragment, trendArrow: TrendArrow) = fragment.rotateStreamingArrow(trendArrow)

        @JvmStatic
        fun describeTrendArrow(fragment: StreamingInformationFragment, trendArrow: TrendArrow) = fragment.updatePaddingForArrow(trendArrow)
    }
}
