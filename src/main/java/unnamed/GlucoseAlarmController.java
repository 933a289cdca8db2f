/*
 * Turns glucose readings, real-time readings and timer broadcasts into glucose alarm
 * presentations, alarm episodes and notifications. The constructor loads alarm settings from
 * preferences and the country configuration into the shared static settings. It then builds an
 * AlarmsController whose owner is this object, restores the last saved alarms state into it, and
 * registers this instance with the timer, clock and boot receivers. processReading and
 * processRealTimeReading pass each reading through the controller's thresholds and episodes, keep
 * presentation, dismissal and episode times as preferences, and end by saving state through the
 * controller. Timers go through AlarmManager, and notifications are queued as work for
 * GlucoseAlarmService.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationManagerCompat;

import com.renrorix.flashglucose.sensorabstractionservice.HistoricGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.ResultFilter;
import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.renrorix.flashglucose.sensorabstractionservice.TimestampType;
import com.torvodor.app.core.App;
import com.torvodor.app.core.alarms.AlarmsPatchInformation;
import com.torvodor.app.core.alarms.AutoClearanceCheckAlarmReceiver;
import com.torvodor.app.core.alarms.BootCompletedReceiver;
import com.torvodor.app.core.alarms.SensorExpireCheckAlarmReceiver;
import com.torvodor.app.core.alarms.SignalLossAlarmsUnavailableReceiver;
import com.torvodor.app.core.alarms.SignalLossCheckAlarmReceiver;
import com.torvodor.app.database.AlarmSettingEntity;
import com.torvodor.app.database.AlarmsStateEntity;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.TransientEntity;
import com.torvodor.app.services.AlarmBLEService;
import com.torvodor.app.services.GlucoseAlarmService;
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.torvodor.app.types.GlucoseNotificationType;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.SAS;
import com.torvodor.app.upload.CurrentGlucoseViewedEvent;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Coordinates glucose alarm settings, timers, episodes and notifications.
 */
public final class GlucoseAlarmController {
    public static GlucoseAlarmController instance;
    /**
     * Static, so the controller, the receivers and every reading path see one object. Each
     * constructor call replaces it, and each setter below keeps it in step with its preference by
     * reading the stored value back after writing.
     */
    public static AlarmSettings settings;
    /**
     * The live alarms state entity, changed in place by both reading paths, by
     * sensorExpiredTerminatedTriggered and by resetAlarmStates, which write its glucose IDs and
     * signal-loss flags. It has to be non-null before any of them runs.
     */
    public static AlarmsStateEntity alarmsState;
    public static AlarmSettingEntity alarmSettingEntity;
    public final App app;
    public AlarmPatchHolder patchHolder;
    public final ValueProvider sensorSource;
    public final ValueProvider unitSource;
    public final NotificationManager notificationManager;
    public final AppDatabase2 database;
    /**
     * Each PreferenceWriter wraps one stored preference: store.readPreference() returns its boxed
     * current value and setValue writes a new one. Several of them are mirrored into the static
     * settings object.
     */
    public final PreferenceWriter highAlarmStatus;
    public final PreferenceWriter lowAlarmStatus;
    public final PreferenceWriter signalLossAlarmStatus;
    public final PreferenceWriter lowAlarmThreshold;
    public final PreferenceWriter highAlarmThreshold;
    public final PreferenceWriter recentReadingTime;
    public final PreferenceWriter sensorWarmUpTime;
    /**
     * Epoch-millisecond reading times at which each alarm was last presented. processReading
     * measures alarmRepeatInterval from them, and resetAlarmStates sets them back to 0.
     */
    public final PreferenceWriter lastHighPresentedTime;
    public final PreferenceWriter lastLowPresentedTime;
    public final PreferenceWriter lastFixLowPresentedTime;
    public final PreferenceWriter signalLossPresentedTime;
    /**
     * Dismissal times. processReading treats 0 as no dismissal recorded, and otherwise measures
     * the per-alarm dismiss timeout from them before an alarm may present again.
     */
    public final PreferenceWriter lastHighDismissTime;
    public final PreferenceWriter lastLowDismissTime;
    public final PreferenceWriter lastFixLowDismissTime;
    public final PreferenceWriter lastSignalLossDismissTime;
    /**
     * Count of consecutive signal-loss presentations. It is reset to 0 when the sensor ends, when
     * the signal-loss alarm is switched off, and when alarm states are reset.
     */
    public final PreferenceWriter signalLossPresentationCount;
    public final PreferenceWriter signalLossTone;
    public final PreferenceWriter highAlarmTone;
    public final PreferenceWriter lowAlarmTone;
    /**
     * Older home of the last presented alarm type; the constructor moves a non-empty value out to
     * the newer store and then blanks it.
     */
    public final PreferenceWriter lastPresentedAlarm;
    public final PreferenceWriter alarmsUnavailableShown;
    public final PreferenceWriter sensorLateJoin;
    /**
     * Episode start times. A nonzero value makes processRealTimeReading look for a reading that
     * ends that episode.
     */
    public final PreferenceWriter fixLowEpisodeStart;
    public final PreferenceWriter lowEpisodeStart;
    public final PreferenceWriter highEpisodeStart;
    /**
     * Time of the real-time reading that last restarted the signal-loss timer. A processed
     * current-glucose reading sets it back to 0, so the next real-time reading passes the first
     * interval check.
     */
    public final PreferenceWriter lastProcessedRealTimeReading;
    /**
     * Time of the latest real-time reading. processRealTimeReading reads the old value before
     * replacing it, to bound its history search.
     */
    public final PreferenceWriter lastRealTimeReading;
    /**
     * Views told on the main thread to show the alarms-unavailable dialog; refreshOnMainThread
     * casts each entry to AlarmsView.
     */
    public final ArrayList pendingReceivers;
    /**
     * Assigned only once the controller has been fully started and restored in the constructor.
     * getAlarmsState returns null while it is still unset.
     */
    public final AlarmsController alarmsController;

    /**
     * Needs a non-null app, because the notifications check and the receiver registration use it
     * without a guard. The controller is built, restored and refreshed before it is published in
     * alarmsController, and only after that is this instance handed to the static listener lists.
     */
    public GlucoseAlarmController(App app, AlarmPatchHolder patchHolder, ValueProvider sensorSource,
            SharedPreferences preferences, NotificationManager notificationManager,
            PreferenceProviderFactory unitSource, AppDatabase2 database) {
        this.app = app;
        this.patchHolder = patchHolder;
        this.sensorSource = sensorSource;
        this.unitSource = unitSource;
        this.notificationManager = notificationManager;
        ((SAS) sensorSource.get()).getCurrentlySelectedSensor();
        this.database = database;
        // Fails with a NullPointerException naming preferences before any preference object is
        // built on top of it.
        java.util.Objects.requireNonNull(preferences, "preferences == null");
        PreferenceFactory preferenceFactory = new PreferenceFactory(preferences);
        // The second argument is the default handed to the preference factory, taken from the
        // country configuration for the high, low and signal-loss status and thresholds.
        AnchorView highStatusPref = preferenceFactory.getBoolean("pref_high_glucose_alarm_status",
                App.countryConfig.getBoolean(AppSetting.HighAlarmDefaultEnabled));
        highAlarmStatus = new PreferenceWriter(highStatusPref);
        AnchorView lowStatusPref = preferenceFactory.getBoolean("pref_low_glucose_alarm_status",
                App.countryConfig.getBoolean(AppSetting.LowAlarmDefaultEnabled));
        lowAlarmStatus = new PreferenceWriter(lowStatusPref);
        AnchorView signalLossStatusPref = preferenceFactory.getBoolean("pref_signal_loss_alarm_status",
                App.countryConfig.getBoolean(AppSetting.SignalLossAlarmDefaultEnabled));
        signalLossAlarmStatus = new PreferenceWriter(signalLossStatusPref);
        AnchorView lowValuePref = preferenceFactory.getFloat("pref_low_glucose_alarm_value",
                (float) App.countryConfig.getFloat(AppSetting.LowAlarmDefaultThreshold));
        lowAlarmThreshold = new PreferenceWriter(lowValuePref);
        AnchorView highValuePref = preferenceFactory.getFloat("pref_high_glucose_alarm_value",
                (float) App.countryConfig.getFloat(AppSetting.HighAlarmDefaultThreshold));
        highAlarmThreshold = new PreferenceWriter(highValuePref);
        AnchorView recentReadingPref = preferenceFactory.getLong("recent_current_glucose_reading_time");
        recentReadingTime = new PreferenceWriter(recentReadingPref);
        AnchorView warmUpPref = preferenceFactory.getLong("sensor_warm_up_time");
        this.sensorWarmUpTime = new PreferenceWriter(warmUpPref);
        AnchorView highPresentedPref = preferenceFactory.getLong("pref_last_high_presentation_time");
        this.lastHighPresentedTime = new PreferenceWriter(highPresentedPref);
        AnchorView lowPresentedPref = preferenceFactory.getLong("pref_last_low_presentation_time");
        lastLowPresentedTime = new PreferenceWriter(lowPresentedPref);
        AnchorView fixLowPresentedPref = preferenceFactory.getLong("pref_last_fix_low_presentation_time");
        lastFixLowPresentedTime = new PreferenceWriter(fixLowPresentedPref);
        AnchorView signalLossPresentedPref = preferenceFactory.getLong("pref_signal_loss_presentation_time");
        this.signalLossPresentedTime = new PreferenceWriter(signalLossPresentedPref);
        AnchorView highDismissPref = preferenceFactory.getLong("pref_last_high_alarm_dismiss_time");
        lastHighDismissTime = new PreferenceWriter(highDismissPref);
        AnchorView lowDismissPref = preferenceFactory.getLong("pref_last_low_alarm_dismiss_time");
        lastLowDismissTime = new PreferenceWriter(lowDismissPref);
        AnchorView fixLowDismissPref = preferenceFactory.getLong("pref_last_fix_low_alarm_dismiss_time");
        lastFixLowDismissTime = new PreferenceWriter(fixLowDismissPref);
        AnchorView signalLossDismissPref = preferenceFactory.getLong("pref_last_signal_loss_alarm_dismiss_time");
        lastSignalLossDismissTime = new PreferenceWriter(signalLossDismissPref);
        AnchorView presentationCountPref = preferenceFactory.getInt("signal_loss_consecutive_presentation_count");
        this.signalLossPresentationCount = new PreferenceWriter(presentationCountPref);
        AnchorView signalLossTonePref = preferenceFactory.getInt("pref_signal_loss_alarm_tone");
        signalLossTone = new PreferenceWriter(signalLossTonePref);
        AnchorView highTonePref = preferenceFactory.getInt("pref_high_glucose_alarm_tone");
        highAlarmTone = new PreferenceWriter(highTonePref);
        AnchorView lowTonePref = preferenceFactory.getInt("pref_low_glucose_alarm_tone");
        this.lowAlarmTone = new PreferenceWriter(lowTonePref);
        AnchorView lastPresentedPref = preferenceFactory.getString("pref_last_presented_alarm", "");
        lastPresentedAlarm = new PreferenceWriter(lastPresentedPref);
        // One FALSE box serves as the default for both boolean flags below.
        Boolean defaultFalse = Boolean.FALSE;
        AnchorView unavailableShownPref = preferenceFactory.getBoolean("alarms_unavailable_shown", defaultFalse);
        alarmsUnavailableShown = new PreferenceWriter(unavailableShownPref);
        AnchorView lateJoinPref = preferenceFactory.getBoolean("sensor_late_join", defaultFalse);
        sensorLateJoin = new PreferenceWriter(lateJoinPref);
        AnchorView fixLowEpisodePref = preferenceFactory.getLong("pref_fix_low_episode_start_time");
        fixLowEpisodeStart = new PreferenceWriter(fixLowEpisodePref);
        AnchorView lowEpisodePref = preferenceFactory.getLong("pref_low_episode_start_time");
        lowEpisodeStart = new PreferenceWriter(lowEpisodePref);
        AnchorView highEpisodePref = preferenceFactory.getLong("pref_high_episode_start_time");
        highEpisodeStart = new PreferenceWriter(highEpisodePref);
        AnchorView processedRealTimePref = preferenceFactory.getLong("pref_last_processed_real_time_reading");
        lastProcessedRealTimeReading = new PreferenceWriter(processedRealTimePref);
        AnchorView realTimePref = preferenceFactory.getLong("pref_last_real_time_reading");
        lastRealTimeReading = new PreferenceWriter(realTimePref);
        this.pendingReceivers = new ArrayList<>();
        // A new settings object replaces any earlier one in the static field, and is then filled
        // from the preferences just created, so it starts out matching what is stored.
        settings = new AlarmSettings();
        settings.highAlarmEnabled = (Boolean) highAlarmStatus.store.readPreference();
        settings.lowAlarmEnabled = (Boolean) lowAlarmStatus.store.readPreference();
        settings.signalLossAlarmEnabled = (Boolean) signalLossAlarmStatus.store.readPreference();
        settings.highAlarmThreshold = (Float) highAlarmThreshold.store.readPreference();
        settings.lowAlarmThreshold = (Float) lowAlarmThreshold.store.readPreference();
        // Tones are read straight from the AnchorView objects, the same stores their
        // PreferenceWriter wrappers hold.
        settings.highAlarmTone = (Integer) highTonePref.readPreference();
        settings.lowAlarmTone = (Integer) lowTonePref.readPreference();
        settings.signalLossAlarmTone = (Integer) signalLossTonePref.readPreference();
        // Fix-low enablement has no preference here. It always starts from the country default,
        // and setAlarmEnabled later changes it only in memory.
        settings.fixLowAlarmEnabled = App.countryConfig.getBoolean(AppSetting.FixedLowAlarmDefaultEnabled);
        settings.alarmMode = AlarmDefaults.DEFAULT_VALUE;
        AlarmSettings alarmSettings = settings;
        AppPreferences appPreferences = App.countryConfig;
        AppSetting enableAlarmsKey = AppSetting.EnableAlarms;
        alarmSettings.alarmsFeatureEnabled = appPreferences.getBoolean(enableAlarmsKey);
        AlarmSettings alarmSettings2 = settings;
        alarmSettings2.tolerance = 0.1;
        alarmSettings2.offset = 0.0;
        alarmSettings2.highEpisodeMargin = 10.0;
        alarmSettings2.lowEpisodeMargin = 10.0;
        alarmSettings2.warmupOffset = 0L;
        // Fixed timing values in milliseconds, compared against differences of epoch-millisecond
        // timestamps: 300000 is five minutes, 86400000 one day, 1800000 thirty minutes and 1200000
        // twenty minutes. For example, a second high presentation needs readings five minutes
        // apart unless the episode has ended.
        alarmSettings2.alarmRepeatInterval = 300000L;
        alarmSettings2.maxPresentationCount = 7;
        alarmSettings2.highDismissTimeout = 86400000L;
        alarmSettings2.lowDismissTimeout = 86400000L;
        alarmSettings2.fixLowDismissTimeout = 1800000L;
        alarmSettings2.signalLossRepeatInterval = 300000L;
        alarmSettings2.signalLossInterval = 1200000L;
        alarmSettings2.signalLossRetryInterval = 300000L;
        boolean alarmsEnabled = App.countryConfig.getBoolean(enableAlarmsKey);
        App context = this.app;
        boolean bluetoothEnabled;
        BluetoothManager bluetoothManager;
        BluetoothAdapter adapter;
        // Bluetooth state is queried only when alarms or streaming are enabled in the country
        // configuration. A missing app, BluetoothManager or adapter falls to false, so isEnabled
        // is called only on a real adapter.
        if ((alarmsEnabled || App.countryConfig.getBoolean(AppSetting.Streaming)) && context != null
                && (bluetoothManager = ServiceLocator.getService(context, BluetoothManager.class)) != null
                && (adapter = bluetoothManager.getAdapter()) != null) {
            bluetoothEnabled = adapter.isEnabled();
        } else {
            bluetoothEnabled = false;
        }
        alarmSettings2.bluetoothEnabled = bluetoothEnabled;
        boolean areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        AlarmSettings alarmSettings3 = settings;
        alarmSettings3.notificationsEnabled = areNotificationsEnabled;
        alarmSettings3.autoClearanceDelay = 300000L;
        // A boolean unit flag for the controller: true only for milligrams per decilitre, false
        // for any other unit the provider returns.
        if (this.unitSource.get() == GlucoseUnit.MG_PER_DECILITER) {
            settings.mgPerDeciliter = true;
        } else {
            settings.mgPerDeciliter = false;
        }
        // One timestamp is shared by start, refreshAlarms and the rest of construction, so they
        // all work against the same instant.
        long now = currentTime();
        // The controller gets its trigger flag, owner and an empty AlarmsState before loadPatch,
        // armSensorExpiryCheck and start run on it.
        AlarmsController controller = new AlarmsController();
        controller.alarmTriggered = false;
        controller.owner = this;
        AlarmsState state = new AlarmsState();
        controller.state = state;
        controller.loadPatch();
        controller.armSensorExpiryCheck();
        controller.start(now);
        Object[] args = new Object[1];
        // The newest saved alarms state from the database (null when there is none or on SQL
        // failure) is logged and attached to the controller state. Its four episode flags are
        // logged when it exists, and refreshAlarms(now) runs only after this restore.
        AlarmsStateEntity savedAlarmsState = getLastSavedAlarmsState();
        args[0] = String.valueOf(savedAlarmsState);
        Logger2.log("updateLastSavedAlarmsStateAfterReboot -- lastSaved = %s", args);
        state.setLastSavedAlarmState(savedAlarmsState);
        if (savedAlarmsState != null) {
            Logger2.log("lastSaved.isHighEpisodeOngoing = %b", savedAlarmsState.isHighEpisodeOngoing);
            Logger2.log("lastSaved.isLowEpisodeOngoing = %b", savedAlarmsState.isLowEpisodeOngoing);
            Logger2.log("lastSaved.isFixLowEpisodeOngoing = %b", savedAlarmsState.isFixLowEpisodeOngoing);
            Logger2.log("lastSaved.isSignalLossEpisodeOngoing = %b", savedAlarmsState.isSignalLossEpisodeOngoing);
        }
        controller.refreshAlarms(now);
        // Logging only. For index 0 to 20 the set grows by one bit, so the table lists encodeBits
        // for sets holding bits 0..0 up to 0..20; no alarm state changes here.
        StringBuilder sb = new StringBuilder("\nindex,value\n");
        BitSet bitSet = new BitSet();
        for (int index = 0; index < 21; index++) {
            bitSet.set(index);
            sb.append(index + "," + AlarmsController.encodeBits(bitSet) + "\n");
        }
        Logger2.log("Test BitSet: %s", sb.toString());
        alarmsController = controller;
        // Each static listener list is emptied before this instance is added. Right after
        // construction each list therefore holds only this controller, and an earlier instance
        // stops getting those callbacks.
        ArrayList autoClearanceListeners = AutoClearanceCheckAlarmReceiver.listeners;
        autoClearanceListeners.clear();
        autoClearanceListeners.add(this);
        ArrayList signalLossListeners = SignalLossCheckAlarmReceiver.signalLossListeners;
        signalLossListeners.clear();
        signalLossListeners.add(this);
        ArrayList unavailableListeners = SignalLossAlarmsUnavailableReceiver.listeners;
        unavailableListeners.clear();
        unavailableListeners.add(this);
        ArrayList sensorExpireListeners = SensorExpireCheckAlarmReceiver.expireListeners;
        sensorExpireListeners.clear();
        sensorExpireListeners.add(this);
        ArrayList ringerModeListeners = ClockChangeReceiver.listeners;
        ringerModeListeners.clear();
        ringerModeListeners.add(this);
        ArrayList bootListeners = BootCompletedReceiver.listeners;
        bootListeners.clear();
        bootListeners.add(this);
        if (Build.VERSION.SDK_INT >= 33) {
            // 4 = Context.RECEIVER_NOT_EXPORTED
            this.app.registerReceiver(new ClockChangeReceiver(), new IntentFilter("android.media.RINGER_MODE_CHANGED"), 4);
        } else {
            this.app.registerReceiver(new ClockChangeReceiver(), new IntentFilter("android.media.RINGER_MODE_CHANGED"));
        }
        // Move a last presented alarm type kept in the old preference over to the new store.
        if (PrefsReader.getLastPresentedAlarm(this.app).isEmpty()) {
            String str = (String) lastPresentedAlarm.store.readPreference();
            // Only a non-empty old value is moved. The old preference is then set to empty, so the
            // move runs at most once, and it is blanked even when no editor could be obtained.
            if (!str.isEmpty()) {
                Logger2.log(StringUtils3.joinThree("Migrating last presented alarm of type [", str, "]"));
                SharedPreferences sharedPreferences = LifecycleScopes.getSharedPreferences(this.app, false);
                SharedPreferences.Editor edit;
                if (sharedPreferences != null) {
                    edit = sharedPreferences.edit();
                } else {
                    edit = null;
                }
                if (edit != null) {
                    edit.putString("last_presented_alarm", str);
                    // commit writes at once, so the new store already holds the type by the time
                    // the old preference is cleared.
                    edit.commit();
                }
                lastPresentedAlarm.setValue("");
            }
        }
    }

    /**
     * Wall-clock epoch milliseconds, the scale of every timer and interval comparison here,
     * including those against reading timestamps.
     */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Handles a current-glucose reading. A valid reading on a ready patch may present one alarm,
     * then updates the high, low and fix-low episodes, restarts the signal-loss timer and saves
     * state. A valid reading on a patch that is not ready only logs why, and an invalid reading
     * only updates the latest reading and status.
     */
    public final void processReading(GlucoseReading reading, GlucoseInformation glucoseInformation) {
        boolean valid = reading.isValid();
        long timestamp = reading.timestamp;
        AlarmsController controller = this.alarmsController;
        if (valid) {
            Logger2.log("Processing valid reading");
            Logger2.debug(reading.toString());
            Object[] args = new Object[2];
            double value = reading.value;
            args[0] = value;
            args[1] = timestamp;
            Logger2.log("Got Current reading %s at %s", args);
            AlarmsState state = (AlarmsState) controller.state;
            AlarmsPatchInformation patch = state.patchExpiryChecker;
            GlucoseAlarmController owner = (GlucoseAlarmController) controller.owner;
            // Alarms are evaluated only for a paired patch whose warm-up is over and that is not
            // in a wrong state. With activation at 1,000,000 ms, warmUpPeriod 3,600,000 and offset
            // 0, readings from 4,600,000 on pass; earlier ones fall through to the diagnostic log
            // and change nothing.
            if (patch != null && patch.isPairedSystemE()) {
                AlarmsPatchInformation currentPatch = state.patchExpiryChecker;
                long warmupOffset = settings.warmupOffset;
                if (timestamp >= currentPatch.activationTime.getTime() + currentPatch.warmUpPeriod + warmupOffset
                        && !state.patchExpiryChecker.sensorInWrongState) {
                    controller.refreshPatch();
                    // A recorded dismissal older than its timeout is handed to the controller
                    // before thresholds are checked. For example, a high dismissal at 1,000,000
                    // and a reading at 87,400,000 give 86,400,000, which meets the one-day timeout
                    // and calls updateHighAlarm with its first flag set.
                    if (owner.getLastHighDismissTime() != 0L
                            && timestamp - owner.getLastHighDismissTime() >= settings.highDismissTimeout) {
                        controller.updateHighAlarm(true, false, timestamp);
                    }
                    if (owner.getLastLowDismissTime() != 0L
                            && timestamp - owner.getLastLowDismissTime() >= settings.lowDismissTimeout) {
                        controller.updateLowAlarm(true, false, timestamp);
                    }
                    if (owner.getLastFixLowDismissTime() != 0L
                            && timestamp - owner.getLastFixLowDismissTime() >= settings.fixLowDismissTimeout) {
                        controller.updateFixLowAlarm(true, false, timestamp);
                    }
                    state.latestReading = reading;
                    boolean isCurrentGlucose = reading.isCurrentGlucose;
                    int glucoseId = reading.glucoseId;
                    // For a current-glucose reading the ID is kept for the forced upload.
                    // Otherwise it is stored as the real-time ID and zeroed locally, so none of
                    // the presentations below forces an upload.
                    if (isCurrentGlucose) {
                        AlarmsStateEntity entity = alarmsState;
                        entity.realtimeGlucoseId = 0;
                        entity.currentGlucoseId = glucoseId;
                        Logger2.log("Current glucose associated with alarm " + glucoseId);
                    } else {
                        AlarmsStateEntity entity = alarmsState;
                        entity.realtimeGlucoseId = glucoseId;
                        entity.currentGlucoseId = 0;
                        Logger2.log("No current glucose associated with alarm");
                        glucoseId = 0;
                    }
                    GlucoseThresholdAlert highTrigger = state.highThreshold;
                    // At most one alarm is presented per reading, tested in the order high,
                    // fix-low, low. The labelled block lets the repeat-interval guard skip all
                    // presentation logic, while episode tracking below still runs.
                    checkPresentation: {
                        if (highTrigger.isAlertTriggered(value)) {
                            Logger2.debug("ADCFSLLINK-11670 high glucose alarm triggered with Timestamp: %s, reading: %s",
                                    timestamp, value);
                            long lastPresented = (Long) owner.lastHighPresentedTime.store.readPreference();
                            long repeatInterval = settings.alarmRepeatInterval;
                            long readingTime = reading.timestamp;
                            // Within alarmRepeatInterval of the last high presentation the alarm
                            // is held back unless the high episode exists and has Ended. For
                            // example, last presented at 600,000 and read at 780,000 gives 180,000
                            // < 300,000, so a null or ongoing episode stops here.
                            if (readingTime - lastPresented < repeatInterval) {
                                AlarmEpisode episode = state.highEpisode;
                                if (episode == null || !episode.state.equals("Ended")) {
                                    break checkPresentation;
                                }
                            }
                            // Presenting also needs the dismiss timeout to have passed since the
                            // last dismissal. A stored 0 passes for any reading time at least one
                            // day after the epoch.
                            if (readingTime - owner.getLastHighDismissTime() >= settings.highDismissTimeout) {
                                Logger2.debug("adcfsllink-11670 clearing last presented alarm type in highGlucoseAlarmTriggered and highAlarmDismissTime is %s and atTime is %s",
                                        owner.getLastHighDismissTime(), readingTime);
                                // The order matters here. The earlier presented alarm is cleared,
                                // and the auto-clearance timer is cancelled and rearmed
                                // autoClearanceDelay ahead. The new alarm is then recorded in
                                // memory and preferences, and only after that is the notification
                                // queued and the trigger flag set.
                                controller.clearPresentedAlarm(readingTime);
                                Logger2.log("High alarm presented at %s", readingTime);
                                owner.cancelAutoClearanceCheck();
                                owner.armTimerToCheckAutoClearance();
                                ActiveAlarm presented = new ActiveAlarm("high", reading.value, readingTime);
                                Logger2.debug("ADCFSLLINK-11670 setting lastPresentedAlarmType to HIGH");
                                state.activeAlarm = presented;
                                owner.setLastPresentedAlarmType("high");
                                owner.lastHighPresentedTime.setValue(readingTime);
                                owner.triggerNotification(GlucoseNotificationType.HIGH_GLUCOSE, glucoseInformation);
                                controller.alarmTriggered = true;
                                // Forces an upload only when the reading was a current glucose
                                // with a nonzero ID, as set up above.
                                if (glucoseId != 0) {
                                    owner.forceCurrentGlucoseUpload(glucoseId, readingTime);
                                }
                            }
                        } else if (state.fixLowThreshold.isAlertTriggered(value)) {
                            long lastPresented = (Long) owner.lastFixLowPresentedTime.store.readPreference();
                            long repeatInterval = settings.alarmRepeatInterval;
                            long readingTime = reading.timestamp;
                            if (readingTime - lastPresented < repeatInterval) {
                                AlarmEpisode episode = state.fixLowEpisode;
                                if (episode == null || !episode.state.equals("Ended")) {
                                    break checkPresentation;
                                }
                            }
                            if (readingTime - owner.getLastFixLowDismissTime() >= settings.fixLowDismissTimeout) {
                                controller.clearPresentedAlarm(readingTime);
                                Logger2.log("Fix Low alarm presented at %s", readingTime);
                                owner.cancelAutoClearanceCheck();
                                owner.armTimerToCheckAutoClearance();
                                state.activeAlarm = new ActiveAlarm("fix_low", reading.value, readingTime);
                                owner.setLastPresentedAlarmType("fix_low");
                                owner.lastFixLowPresentedTime.setValue(readingTime);
                                owner.triggerNotification(GlucoseNotificationType.FIX_LOW_GLUCOSE, glucoseInformation);
                                controller.alarmTriggered = true;
                                if (glucoseId != 0) {
                                    owner.forceCurrentGlucoseUpload(glucoseId, readingTime);
                                }
                            }
                        } else if (state.lowThreshold.isAlertTriggered(value)) {
                            long lastPresented = (Long) owner.lastLowPresentedTime.store.readPreference();
                            long repeatInterval = settings.alarmRepeatInterval;
                            long readingTime = reading.timestamp;
                            if (readingTime - lastPresented < repeatInterval) {
                                AlarmEpisode episode = state.lowEpisode;
                                if (episode == null || !episode.state.equals("Ended")) {
                                    break checkPresentation;
                                }
                            }
                            if (readingTime - owner.getLastLowDismissTime() >= settings.lowDismissTimeout) {
                                controller.clearPresentedAlarm(readingTime);
                                Logger2.log("Low alarm presented at %s", readingTime);
                                owner.cancelAutoClearanceCheck();
                                owner.armTimerToCheckAutoClearance();
                                state.activeAlarm = new ActiveAlarm("low", reading.value, readingTime);
                                owner.setLastPresentedAlarmType("low");
                                owner.lastLowPresentedTime.setValue(readingTime);
                                owner.triggerNotification(GlucoseNotificationType.LOW_GLUCOSE, glucoseInformation);
                                controller.alarmTriggered = true;
                                if (glucoseId != 0) {
                                    owner.forceCurrentGlucoseUpload(glucoseId, readingTime);
                                }
                            }
                        } else {
                            // No alarm condition: clear the last presented alarm once its repeat interval has passed.
                            String lastType = owner.getLastPresentedAlarmType();
                            // A null type skips clearing. Each case compares the reading time with
                            // its own presentation time: low presented at 1,000,000 and read at
                            // 1,300,000 gives 300,000, which reaches the interval and clears it.
                            if (lastType != null) {
                                switch (lastType) {
                                    case "fix_low":
                                        if (timestamp - (Long) owner.lastFixLowPresentedTime.store.readPreference()
                                                >= settings.alarmRepeatInterval) {
                                            controller.clearPresentedAlarm(timestamp);
                                        }
                                        break;
                                    case "low":
                                        if (timestamp - (Long) owner.lastLowPresentedTime.store.readPreference()
                                                >= settings.alarmRepeatInterval) {
                                            controller.clearPresentedAlarm(timestamp);
                                        }
                                        break;
                                    case "high":
                                        if (timestamp - (Long) owner.lastHighPresentedTime.store.readPreference()
                                                >= settings.alarmRepeatInterval) {
                                            controller.clearPresentedAlarm(timestamp);
                                        }
                                        break;
                                    // For signal loss, an elapsed repeat interval leads to
                                    // clearPresentedAlarm and a shorter gap to
                                    // clearSignalLossAlarm, so one of the two clear calls runs
                                    // either way.
                                    case "signal_loss":
                                        if (timestamp - (Long) owner.signalLossPresentedTime.store.readPreference()
                                                >= settings.alarmRepeatInterval) {
                                            controller.clearPresentedAlarm(timestamp);
                                            break;
                                        }
                                        controller.clearSignalLossAlarm(timestamp);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                    // Runs for each enabled threshold whether or not an alarm was presented above.
                    // The end check runs before the start check. An end with no open episode but a
                    // previous one calls updateHighAlarm(false, false, ...), and a start opens a
                    // new episode only when none is On Going, storing its start time.
                    GlucoseThresholdAlert highCondition = state.highThreshold;
                    if (highCondition.enabled) {
                        boolean episodeEnded = highCondition.isOutOfRange(value);
                        boolean episodeStarted = state.highThreshold.isBeyondThreshold(value);
                        if (episodeEnded) {
                            AlarmEpisode episode = state.highEpisode;
                            if (episode != null && !episode.state.equals("Ended")) {
                                controller.endHighEpisode(value, timestamp);
                            } else if (state.previousHighEpisode != null) {
                                controller.updateHighAlarm(false, false, timestamp);
                            }
                        }
                        if (episodeStarted) {
                            AlarmEpisode episode = state.highEpisode;
                            if (episode == null || !episode.state.equals("On Going")) {
                                long startTime = reading.timestamp;
                                controller.updateHighAlarm(false, true, startTime);
                                owner.highEpisodeStart.setValue(startTime);
                                state.highEpisode = new AlarmEpisode("high", reading.value, startTime);
                            }
                        }
                    }
                    // Same end-then-start handling for the low threshold, with its own episode,
                    // previous episode and start-time preference.
                    GlucoseThresholdAlert lowCondition = state.lowThreshold;
                    if (lowCondition.enabled) {
                        boolean episodeEnded = lowCondition.isOutOfRange(value);
                        boolean episodeStarted = state.lowThreshold.isBeyondThreshold(value);
                        if (episodeEnded) {
                            AlarmEpisode episode = state.lowEpisode;
                            if (episode != null && !episode.state.equals("Ended")) {
                                controller.endLowEpisode(value, timestamp);
                            } else if (state.previousLowEpisode != null) {
                                controller.updateLowAlarm(false, false, timestamp);
                            }
                        }
                        if (episodeStarted) {
                            AlarmEpisode episode = state.lowEpisode;
                            if (episode == null || !episode.state.equals("On Going")) {
                                long startTime = reading.timestamp;
                                controller.updateLowAlarm(false, true, startTime);
                                owner.lowEpisodeStart.setValue(startTime);
                                state.lowEpisode = new AlarmEpisode("low", reading.value, startTime);
                            }
                        }
                    }
                    // Same handling for fix-low. Episode updates run high, low, fix-low, which
                    // differs from the presentation order above.
                    GlucoseThresholdAlert fixLowCondition = state.fixLowThreshold;
                    if (fixLowCondition.enabled) {
                        boolean episodeEnded = fixLowCondition.isOutOfRange(value);
                        boolean episodeStarted = state.fixLowThreshold.isBeyondThreshold(value);
                        if (episodeEnded) {
                            AlarmEpisode episode = state.fixLowEpisode;
                            if (episode != null && !episode.state.equals("Ended")) {
                                controller.endFixLowEpisode(value, timestamp);
                            } else if (state.previousFixLowEpisode != null) {
                                controller.updateFixLowAlarm(false, false, timestamp);
                            }
                        }
                        if (episodeStarted) {
                            AlarmEpisode episode = state.fixLowEpisode;
                            if (episode == null || !episode.state.equals("On Going")) {
                                long startTime = reading.timestamp;
                                controller.updateFixLowAlarm(false, true, startTime);
                                owner.fixLowEpisodeStart.setValue(startTime);
                                state.fixLowEpisode = new AlarmEpisode("fix_low", reading.value, startTime);
                            }
                        }
                    }
                    Logger2.log("setRecentCurrentGlucoseReadingTime = %s, setLastProcessedRealTimeReadingTimestamp = 0L",
                            new Date(timestamp));
                    // Once a current reading has been processed, its time is stored as the recent
                    // reading and the signal-loss timer is restarted from it. Status is updated,
                    // the processed real-time marker is reset to 0 and the signal-loss episode
                    // flag cleared, and saveState then persists all of it.
                    owner.recentReadingTime.setValue(timestamp);
                    controller.stopSignalLossTimer();
                    controller.startSignalLossTimer();
                    controller.updateStatus(timestamp, glucoseInformation);
                    owner.lastProcessedRealTimeReading.setValue(0L);
                    alarmsState.isSignalLossEpisodeOngoing = false;
                    controller.saveState(timestamp);
                    return;
                }
            }
            Logger2.log("Issue with patch information and not processing the info for alarms");
            // Starts with true when patch information is missing. The pairing, warm-up and
            // wrong-state items are added only when a patch exists, using the same warm-up sum as
            // the check above.
            StringBuilder builder = new StringBuilder(" Got info: ").append(state.patchExpiryChecker == null);
            AlarmsPatchInformation currentPatch = state.patchExpiryChecker;
            if (currentPatch != null) {
                long warmupOffset = settings.warmupOffset;
                builder.append("\n Not paired for alarms: ").append(!currentPatch.isPairedSystemE())
                        .append("\n In warmup: ")
                        .append(timestamp < currentPatch.activationTime.getTime() + currentPatch.warmUpPeriod + warmupOffset)
                        .append("\n Wrong state: ").append(currentPatch.sensorInWrongState);
            }
            Logger2.log(builder.toString());
        } else {
            // An invalid reading only becomes latestReading and refreshes status. Thresholds,
            // episodes, timers and saved state stay as they were.
            Logger2.log("Processing invalid reading");
            getAlarmsState().latestReading = reading;
            controller.updateStatus(timestamp, glucoseInformation);
        }
    }

    /**
     * Handles a real-time reading, gated only on a paired patch not in a wrong state, with no
     * warm-up check. It dismisses alarms left presented in the saved state, may restart the
     * signal-loss timer, and tries to end open episodes from this reading or from stored history
     * before saving state.
     */
    public final void processRealTimeReading(GlucoseReading reading) {
        AlarmsController controller = this.alarmsController;
        Logger2.tag("ScanSensorFragment").info("Calling updateAlarmsAndEpisodesAccordingToRealTimeReading");
        AlarmsState state = (AlarmsState) controller.state;
        AlarmsPatchInformation patch = state.patchExpiryChecker;
        if (patch != null && patch.isPairedSystemE() && !state.patchExpiryChecker.sensorInWrongState) {
            int noReading;
            // A value of exactly 0.0 counts as no glucose value. It never resets the signal-loss
            // timer and never ends an episode directly, though history can still end one.
            if (0.0 == reading.value) {
                noReading = 1;
            } else {
                noReading = 0;
            }
            long timestamp = reading.timestamp;
            controller.refreshPatch();
            GlucoseAlarmController owner = (GlucoseAlarmController) controller.owner;
            if (reading.isValid()) {
                state.latestReading = reading;
                AlarmsStateEntity liveState = alarmsState;
                liveState.realtimeGlucoseId = reading.glucoseId;
                liveState.currentGlucoseId = 0;
            }
            // Falls back to the live entity when the database has no saved state or fails, so the
            // checks below always have an entity to read.
            AlarmsStateEntity entity = owner.getLastSavedAlarmsState();
            if (entity == null) {
                owner.getAlarmsState().setLastSavedAlarmState(alarmsState);
                entity = owner.getAlarmsState().lastSavedAlarmState;
            }
            // An alarm still recorded as presented during an ongoing episode, with no dismissal
            // time stored, is dismissed on the real-time reading. A saved signal-loss episode is
            // dismissed whatever its presentation flag and is marked as user-dismissed.
            if (entity.isHighEpisodeOngoing && entity.isHighAlarmPresented && owner.getLastHighDismissTime() == 0L) {
                controller.dismissAlarm(GlucoseNotificationType.HIGH_GLUCOSE, timestamp);
            }
            if (entity.isLowEpisodeOngoing && entity.isLowAlarmPresented && owner.getLastLowDismissTime() == 0L) {
                controller.dismissAlarm(GlucoseNotificationType.LOW_GLUCOSE, timestamp);
            }
            if (entity.isFixLowEpisodeOngoing && entity.isFixLowAlarmPresented && owner.getLastFixLowDismissTime() == 0L) {
                controller.dismissAlarm(GlucoseNotificationType.FIX_LOW_GLUCOSE, timestamp);
            }
            if (entity.isSignalLossEpisodeOngoing) {
                controller.dismissAlarm(GlucoseNotificationType.SIGNAL_LOSS, timestamp);
                alarmsState.isSignalLossAlarmUserDismissed = true;
            }
            // The previous real-time reading time is kept for the episode checks below before this
            // reading's time is stored.
            long previousRealTimeReading = owner.getLastRealTimeReadingTime();
            owner.lastRealTimeReading.setValue(timestamp);
            signalLossTimer: {
                if (noReading == 0) {
                    Logger2.tag("ScanSensorFragment").info("Resetting signal loss timer");
                    Logger2.tag("Alarms-SignalLoss").log("resetSignalLossTimer -- atTime = %s", new Date(timestamp));
                    Logger2.tag("ScanSensorFragment")
                            .info(String.format("resetSignalLossTimer -- atTime = %s", new Date(timestamp)));
                    // The timer restarts only when at least signalLossInterval has passed since
                    // the last processed real-time reading, the last current reading and warm-up.
                    // With 1,200,000, processed 0, recent 5,000,000, warm-up 0 and reading
                    // 6,500,000, all gaps qualify; a reading at 6,000,000 is only 1,000,000 past
                    // the recent one, so it only logs.
                    if (timestamp - (Long) owner.lastProcessedRealTimeReading.store.readPreference()
                            >= settings.signalLossInterval) {
                        Long recentReading = (Long) owner.recentReadingTime.store.readPreference();
                        long interval = settings.signalLossInterval;
                        if (timestamp - recentReading >= interval
                                && timestamp - (Long) owner.sensorWarmUpTime.store.readPreference()
                                        >= settings.signalLossInterval) {
                            Logger2.tag("ScanSensorFragment")
                                    .info(String.format("resetSignalLossTimer -- is %d past processedRealTime, CurrentGlucose, Warmup",
                                    Long.valueOf(settings.signalLossInterval)));
                            Logger2.tag("Alarms-SignalLoss")
                                    .log("resetSignalLossTimer -- is %d past processedRealTime, CurrentGlucose, Warmup",
                                    settings.signalLossInterval);
                            controller.stopSignalLossTimer();
                            controller.startSignalLossTimer();
                            if (settings.signalLossAlarmEnabled) {
                                Logger2.tag("Alarms-SignalLoss")
                                        .log("resetSignalLossTimer -- setLastProcessedRealTimeReadingTimestamp = %s",
                                        new Date(timestamp));
                                Logger2.tag("ScanSensorFragment")
                                        .info(String.format("resetSignalLossTimer -- setLastProcessedRealTimeReadingTimestamp = %s",
                                        new Date(timestamp)));
                                // The processed time is recorded only while the signal-loss alarm
                                // is enabled. With it off, each later reading passes the first gap
                                // check again.
                                owner.lastProcessedRealTimeReading.setValue(timestamp);
                            }
                            break signalLossTimer;
                        }
                    }
                    Logger2.tag("ScanSensorFragment")
                            .info(String.format("resetSignalLossTimer -- setLastProcessedRealTimeReadingTimestamp = %s",
                            new Date(timestamp)));
                } else {
                    Logger2.tag("ScanSensorFragment").info("Not resetting signal loss timer");
                }
            }
            // A nonzero start time marks an open high episode. A nonzero reading out of range ends
            // it directly. Otherwise history after the later of the previous real-time reading and
            // the episode start is searched; for example, a start at 100 and a previous reading at
            // 500 searches after 500.
            if (owner.getHighEpisodeStartTime() != 0L) {
                if (noReading == 0 && state.highThreshold.isOutOfRange(reading.value)) {
                    controller.endHighEpisode(reading.value, reading.timestamp);
                } else {
                    long readingTime = reading.timestamp;
                    List readings = owner.getHistoricReadingsAfter(
                            previousRealTimeReading > owner.getHighEpisodeStartTime()
                                    ? previousRealTimeReading : owner.getHighEpisodeStartTime());
                    if (readings != null && !readings.isEmpty()) {
                        // The list is walked from its last element to its first, and the first
                        // out-of-range value ends the episode with that value but the current
                        // reading's time. A null or empty list leaves the episode open.
                        for (int index = readings.size() - 1; index >= 0; index--) {
                            if (state.highThreshold.isOutOfRange(((HistoricGlucose) readings.get(index)).getGlucoseValue())) {
                                controller.endHighEpisode(((HistoricGlucose) readings.get(index)).getGlucoseValue(), readingTime);
                                break;
                            }
                        }
                    }
                }
            }
            // Same direct-then-history check for an open fix-low episode, using the fix-low
            // threshold and start time.
            if (owner.getFixLowEpisodeStartTime() != 0L) {
                if (noReading == 0 && state.fixLowThreshold.isOutOfRange(reading.value)) {
                    controller.endFixLowEpisode(reading.value, reading.timestamp);
                } else {
                    long readingTime = reading.timestamp;
                    List readings = owner.getHistoricReadingsAfter(
                            previousRealTimeReading > owner.getFixLowEpisodeStartTime()
                                    ? previousRealTimeReading : owner.getFixLowEpisodeStartTime());
                    if (readings != null && !readings.isEmpty()) {
                        for (int index = readings.size() - 1; index >= 0; index--) {
                            if (state.fixLowThreshold.isOutOfRange(((HistoricGlucose) readings.get(index)).getGlucoseValue())) {
                                controller.endFixLowEpisode(((HistoricGlucose) readings.get(index)).getGlucoseValue(), readingTime);
                                break;
                            }
                        }
                    }
                }
            }
            // Same direct-then-history check for an open low episode, using the low threshold and
            // start time.
            if (owner.getLowEpisodeStartTime() != 0L) {
                if (noReading == 0 && state.lowThreshold.isOutOfRange(reading.value)) {
                    controller.endLowEpisode(reading.value, reading.timestamp);
                } else {
                    long readingTime = reading.timestamp;
                    List readings = owner.getHistoricReadingsAfter(
                            previousRealTimeReading > owner.getLowEpisodeStartTime()
                                    ? previousRealTimeReading : owner.getLowEpisodeStartTime());
                    if (readings != null && !readings.isEmpty()) {
                        for (int index = readings.size() - 1; index >= 0; index--) {
                            if (state.lowThreshold.isOutOfRange(((HistoricGlucose) readings.get(index)).getGlucoseValue())) {
                                controller.endLowEpisode(((HistoricGlucose) readings.get(index)).getGlucoseValue(), readingTime);
                                break;
                            }
                        }
                    }
                }
            }
            // State is saved at the reading's time. A reading skipped by the patch gate saves
            // nothing.
            controller.saveState(reading.timestamp);
        } else {
            Logger2.tag("ScanSensorFragment").info("Skipping out");
        }
    }

    public final void checkAlarms() {
        // Uses the wall clock, not a reading timestamp, for timer-driven checks.
        alarmsController.checkAlarmsAt(currentTime());
    }

    /**
     * Stops alarm monitoring for an ended sensor. It stops the alarm BLE service, ends all three
     * episodes at the current time with value 0.0, stops the signal-loss timer and flags the state
     * terminated, then clears the signal-loss count, check timer, warm-up time and late-join flag;
     * resetAlarmStates clears the terminated flag again.
     */
    public final void sensorExpiredTerminatedTriggered() {
        Context context = this.app;
        context.stopService(new Intent(context, AlarmBLEService.class));
        long now = currentTime();
        AlarmsController controller = this.alarmsController;
        controller.refreshPatch();
        controller.endHighEpisode(0.0, now);
        controller.endLowEpisode(0.0, now);
        controller.endFixLowEpisode(0.0, now);
        controller.stopSignalLossTimer();
        ((AlarmsState) controller.state).sensorTerminated = true;
        Logger2.tag("Alarms-SignalLoss")
                .log("sensorExpiredTerminatedTriggered -- setSignalLossConsecutivePresentationCount = 0");
        GlucoseAlarmController owner = (GlucoseAlarmController) controller.owner;
        owner.setSignalLossConsecutivePresentationCount(0);
        alarmsState.isSignalLossEpisodeOngoing = false;
        owner.unArmTimerToCheckSignalLoss();
        Logger2.tag("Alarms-SignalLoss").log("sensorExpiredTerminatedTriggered -- setSensorWarmUpTime 0L");
        Long zero = 0L;
        owner.sensorWarmUpTime.setValue(zero);
        owner.sensorLateJoin.setValue(Boolean.FALSE);
        // A presented signal-loss alarm is cleared as well, since no further reading will arrive
        // to clear it; other presented types are left for their own paths.
        if (owner.getLastPresentedAlarmType().equals("signal_loss")) {
            controller.clearSignalLossAlarm(now);
        }
        controller.updateStatus(now, null);
        controller.saveState(now);
    }

    public final void setOverrideActive(boolean active) {
        AlarmSettings alarmSettings = settings;
        // The status refresh runs only when the flag actually changes, so repeated calls with the
        // same value do nothing.
        if (alarmSettings.overrideActive != active) {
            alarmSettings.overrideActive = active;
            alarmsController.updateStatus(currentTime(), null);
        }
    }

    public final void setLastPresentedAlarmType(String str) {
        Logger2.debug("adcfsllink-11670 setting %s to lastpresentedalarmtype", str);
        // commit writes at once. If no SharedPreferences are returned the type is not stored at
        // all.
        SharedPreferences sharedPreferences = LifecycleScopes.getSharedPreferences(app, false);
        SharedPreferences.Editor edit;
        if (sharedPreferences != null) {
            edit = sharedPreferences.edit();
        } else {
            edit = null;
        }
        if (edit != null) {
            edit.putString("last_presented_alarm", str);
            edit.commit();
        }
    }

    public final void setSignalLossPresentationTime(long time) {
        signalLossPresentedTime.setValue(time);
    }

    public final void setSignalLossConsecutivePresentationCount(int count) {
        signalLossPresentationCount.setValue(count);
    }

    public final void cancelAutoClearanceCheck() {
        // Cancels, through AlarmManager, a broadcast PendingIntent for the auto-clearance receiver
        // with request code 0. processReading calls this just before arming a new check.
        Context context = this.app;
        // 201326592 = FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
        ((AlarmManager) context.getSystemService("alarm"))
                .cancel(PendingIntent.getBroadcast(context, 0, new Intent(context, AutoClearanceCheckAlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    public final void unArmTimerToCheckSignalLoss() {
        Logger2.tag("Alarms-SignalLoss").log("unArmTimerToCheckSignalLoss");
        Context context = this.app;
        ((AlarmManager) context.getSystemService("alarm"))
                .cancel(PendingIntent.getBroadcast(context, 0,
                SignalLossCheckAlarmReceiver.createSignalLossIntent(context, "unArmTimerToCheckSignalLoss"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // lastLaunchStamp mirrors the armed signal-loss check time: armTimerToCheckSignalLossAt
        // sets it, and 0 here means no check is armed.
        App.lastLaunchStamp = 0L;
    }

    public final void unArmTimerToShowAlarmsUnavailableDueToSignalLoss() {
        Context context = this.app;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        Intent intent = SignalLossAlarmsUnavailableReceiver.createIntent(context, "unArmTimerToShowAlarmsUnavailableDueToSignalLoss");
        alarmManager.cancel(PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    public final void refreshOnMainThread() {
        // Posted to the main looper so the dialogs are shown on the UI thread. The list is copied
        // before iterating, so receivers added or removed during the callbacks do not disturb the
        // loop.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Object receiver : new ArrayList<>(pendingReceivers)) {
                ((AlarmsView) receiver).showAlarmsUnavailableDialog();
            }
        });
    }

    public final void armTimerToCheckAutoClearance() {
        App context = this.app;
        Intent intent = new Intent(context, AutoClearanceCheckAlarmReceiver.class);
        intent.setAction("armTimerToCheckAutoClearance");
        intent.putExtra("intent-build-identifier", "2.13.0");
        // Fires autoClearanceDelay after the current time, e.g. called at 10,000,000 it schedules
        // 10,300,000.
        AppUtils2.INSTANCE.scheduleAlarm(context, "armTimerToCheckAutoClearance",
                PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), currentTime() + settings.autoClearanceDelay);
    }

    /**
     * The expiry check fires at the sensor's end of life; arming again replaces the earlier one.
     */
    public final void armTimerToCheckSensorExpire(long time) {
        App context = this.app;
        Intent intent = new Intent(context, SensorExpireCheckAlarmReceiver.class);
        intent.setAction("armTimerToCheckSensorExpire");
        intent.putExtra("intent-build-identifier", "2.13.0");
        AppUtils2.INSTANCE.scheduleAlarm(context, "armTimerToCheckSensorExpire",
                PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), time);
    }

    public final void armTimerToCheckSignalLoss(long afterTime) {
        Logger2.tag("Alarms-SignalLoss").log("armTimerToCheckSignalLoss -- afterTime = %d", afterTime);
        // The argument is a delay, not a time: at a wall clock of 2,000,000 an afterTime of
        // 1,200,000 schedules the check for 3,200,000.
        armTimerToCheckSignalLossAt(System.currentTimeMillis() + afterTime);
    }

    public final void armTimerToCheckSignalLossAt(long time) {
        // Nothing is scheduled while the signal-loss alarm is disabled, and lastLaunchStamp then
        // keeps its earlier value.
        boolean enabled = settings.signalLossAlarmEnabled;
        Logger2.tag("Alarms-SignalLoss").info(StringUtils3.joinStrings("Time to set alarm? : ", Boolean.toString(enabled)));
        if (enabled) {
            Logger2.tag("Alarms-SignalLoss").log("armTimerToCheckSignalLossAt -- timeToCheckSignalLoss %s", new Date(time));
            App context = this.app;
            Intent intent = SignalLossCheckAlarmReceiver.createSignalLossIntent(context, "armTimerToCheckSignalLossAt");
            intent.putExtra("intent-build-identifier", "2.13.0");
            AppUtils2.INSTANCE.scheduleAlarm(context, "armTimerToCheckSignalLossAt",
                    PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), time);
            // The alarms-unavailable refresh is armed for the same time; the check cancels it when
            // it runs.
            Intent unavailableIntent = SignalLossAlarmsUnavailableReceiver.createIntent(context, "armTimerToCheckSignalLossAt");
            AppUtils2.INSTANCE.scheduleAlarm(context, "armTimerToShowAlarmsUnavailableDueToSignalLoss",
                    PendingIntent.getBroadcast(context, 0, unavailableIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), time);
            App.lastLaunchStamp = time;
        }
    }

    /**
     * Queues an ALARM_CLEARED work item with the user-cleared flag false, marking the clear as
     * coming from the alarm logic. With no app context nothing is queued.
     */
    public final void clearNotification(GlucoseNotificationType type) {
        Logger2.debug("ADCFSLLINK-11553 clear notification of type %s", type);
        App context = this.app;
        if (context != null) {
            EnumMap notificationTypes = GlucoseAlarmService.notificationTags;
            Intent intent = new Intent(context, GlucoseAlarmService.class);
            intent.setAction("com.jaldalin.app.cn.action.ALARM_CLEARED");
            intent.putExtra("com.jaldalin.app.cn.extras.IS_USER_CLEARED", false);
            intent.putExtra("com.jaldalin.app.cn.extras.NOTIFICATION_TYPE", type.getSerializedValue());
            GlucoseAlarmService.enqueueAlarmWork(context, intent);
        }
    }

    /**
     * Looks the type up by its stored number; a number that names no type clears nothing.
     */
    public final void clearNotification(int code) {
        GlucoseNotificationType type = GlucoseNotificationType.deserializeValue(code);
        if (type != null) {
            clearNotification(type);
        }
    }

    public final void forceCurrentGlucoseUpload(int glucoseId, long time) {
        // The reading time is turned into a UTC DateTime for the upload event. A database failure
        // is logged and swallowed, so alarm presentation goes on without the forced upload.
        DateTime timeUtc = new DateTime(time).withZone(DateTimeZone.UTC);
        AppDatabase2 appDatabase = database;
        try {
            TransientEntity entity = CurrentGlucoseViewedEvent.Companion.createTransientEntity(timeUtc, glucoseId, false);
            ((NoteDataStore) appDatabase).insertTransient(entity);
            Logger2.log("Forcing UDO upload of current glucose " + timeUtc + " (" + glucoseId + ")");
        } catch (SQLException e) {
            Logger2.error(StringUtils3.joinStrings("Unable to save forced upload entity ", e.getMessage()));
        }
    }

    /**
     * Alarm type codes are 1-based while bits are 0-based: type 2 clears bit 1. The encoded
     * presentationBits are rebuilt from the same set so they stay in step, and a null set leaves
     * both untouched.
     */
    public final void clearPresentationBit(int alarmType) {
        AlarmsState state = (AlarmsState) alarmsController.state;
        BitSet bitSet = state.flags;
        if (bitSet != null) {
            bitSet.clear(alarmType - 1);
            Logger2.log("Clearing bit ".concat(String.valueOf(alarmType)));
            state.flags = bitSet;
            state.presentationBits = AlarmsController.encodeBits(bitSet);
        }
    }

    /**
     * Returns null before the constructor has published the controller.
     */
    public final AlarmsState getAlarmsState() {
        AlarmsController controller = this.alarmsController;
        if (controller == null) {
            return null;
        }
        return (AlarmsState) controller.state;
    }

    /**
     * Records whether the app may connect to the sensor over Bluetooth (always true before the
     * runtime permission existed); the streaming screen reads it from the alarms state.
     */
    public final void setAlarmsPaused(boolean bluetoothConnectGranted) {
        AlarmsState state = getAlarmsState();
        if (state != null) {
            state.bluetoothConnectGranted = bluetoothConnectGranted;
        }
    }

    /** The alarms state under the name some callers use. */
    public final AlarmsState getPatchState() {
        return getAlarmsState();
    }

    public final Sensor getCurrentSensor() {
        // Asks the sensor service each time, so a newly selected sensor shows up at once.
        return ((SAS) sensorSource.get()).getCurrentlySelectedSensor();
    }

    /** The latest real-time reading of the selected sensor; its isActionable tells whether it may guide a treatment. */
    public final RealTimeGlucose<DateTime> getLowTreatment() {
        return ((SAS) sensorSource.get()).getLatestRealTimeGlucoseReading(getCurrentSensor());
    }

    /**
     * These getters unbox the stored Long. The reading paths treat 0 as nothing recorded, for both
     * dismissal and episode start times.
     */
    public final long getLastFixLowDismissTime() {
        return (Long) lastFixLowDismissTime.store.readPreference();
    }

    public final long getFixLowEpisodeStartTime() {
        return (Long) fixLowEpisodeStart.store.readPreference();
    }

    public final long getLastHighDismissTime() {
        return (Long) lastHighDismissTime.store.readPreference();
    }

    public final long getHighEpisodeStartTime() {
        return (Long) highEpisodeStart.store.readPreference();
    }

    /**
     * Asks for UTC-timestamped history after the given time with no count limit and no filtering.
     * processRealTimeReading uses it to find a reading that ends an episode.
     */
    public final List getHistoricReadingsAfter(long time) {
        DateTime timeUtc = new DateTime(time).withZone(DateTimeZone.UTC);
        return ((SAS) sensorSource.get())
                .getHistoricGlucoseReadingsAfter(timeUtc, TimestampType.UTC, Integer.MAX_VALUE, ResultFilter.ALL);
    }

    public final boolean isSensorLateJoin() {
        // True only while the flag is stored; sensorExpiredTerminatedTriggered sets it back to
        // false.
        return (Boolean) sensorLateJoin.store.readPreference();
    }

    public final String getLastPresentedAlarmType() {
        // The store is read twice, once for the debug log and once for the return value.
        Object[] args = new Object[1];
        App context = this.app;
        args[0] = PrefsReader.getLastPresentedAlarm(context);
        Logger2.debug("adcfsllink-11670 getting last presented with value of %s", args);
        return PrefsReader.getLastPresentedAlarm(context);
    }

    public final long getLastRealTimeReadingTime() {
        return (Long) lastRealTimeReading.store.readPreference();
    }

    /**
     * A SQL failure is printed and returns null, which callers treat as no saved state: the
     * constructor just logs it, and processRealTimeReading substitutes the live entity.
     */
    public final AlarmsStateEntity getLastSavedAlarmsState() {
        try {
            return ((NoteDataStore) database).getLatestAlarmsState();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final long getLastLowDismissTime() {
        return (Long) lastLowDismissTime.store.readPreference();
    }

    public final long getLowEpisodeStartTime() {
        return (Long) lowEpisodeStart.store.readPreference();
    }

    /**
     * Alarm codes are 1-based: 2 is high, 3 low, 4 fix-low and 5 signal loss. Any other code
     * stores nothing, and onSettingChanged is still called for every code.
     */
    public final void setAlarmEnabled(int alarmType, boolean enabled) {
        int type = alarmType - 1;
        AlarmsController controller = this.alarmsController;
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type == 4) {
                        PreferenceWriter signalLossStatus = this.signalLossAlarmStatus;
                        signalLossStatus.setValue(enabled);
                        settings.signalLossAlarmEnabled = (Boolean) signalLossStatus.store.readPreference();
                        // Enabling starts signal-loss monitoring from now. Disabling clears the
                        // presentation count, the armed check, the presentation time and the
                        // processed real-time marker, so a later enable starts from a clean state.
                        if (enabled) {
                            controller.startSignalLossMonitoring(currentTime());
                        } else {
                            Logger2.tag("Alarms-SignalLoss")
                                    .log("stopSignalLossTimerAndResetSignalLossState -- setSignalLossConsecutivePresentationCount = 0");
                            GlucoseAlarmController owner = (GlucoseAlarmController) controller.owner;
                            owner.setSignalLossConsecutivePresentationCount(0);
                            owner.unArmTimerToCheckSignalLoss();
                            owner.setSignalLossPresentationTime(0L);
                            Logger2.tag("Alarms-SignalLoss")
                                    .log("stopSignalLossTimerAndResetSignalLossState -- setLastProcessedRealTimeReadingTimestamp = 0L");
                            owner.lastProcessedRealTimeReading.setValue(0L);
                        }
                    }
                } else {
                    // Fix-low is kept only in the in-memory settings, so a new controller goes
                    // back to the country default.
                    settings.fixLowAlarmEnabled = enabled;
                }
            } else {
                PreferenceWriter lowStatus = this.lowAlarmStatus;
                lowStatus.setValue(enabled);
                settings.lowAlarmEnabled = (Boolean) lowStatus.store.readPreference();
            }
        } else {
            PreferenceWriter highStatus = this.highAlarmStatus;
            highStatus.setValue(enabled);
            settings.highAlarmEnabled = (Boolean) highStatus.store.readPreference();
        }
        controller.onSettingChanged(alarmType, currentTime());
    }

    public final void setAlarmThreshold(int alarmType, float threshold) {
        // Only high (code 2) and low (code 3) have thresholds here. Other codes store nothing but
        // still reach onSettingChanged.
        int type = alarmType - 1;
        if (type != 1) {
            if (type == 2) {
                PreferenceWriter lowThreshold = this.lowAlarmThreshold;
                lowThreshold.setValue(threshold);
                settings.lowAlarmThreshold = (Float) lowThreshold.store.readPreference();
            }
        } else {
            PreferenceWriter highThreshold = this.highAlarmThreshold;
            highThreshold.setValue(threshold);
            settings.highAlarmThreshold = (Float) highThreshold.store.readPreference();
        }
        this.alarmsController.onSettingChanged(alarmType, currentTime());
    }

    public final void setAlarmTone(int alarmType, int tone) {
        // Tones exist for high (2), low (3) and signal loss (5); other codes, including 4, change
        // nothing. No onSettingChanged call follows a tone change.
        int type = alarmType - 1;
        if (type != 1) {
            if (type != 2) {
                if (type == 4) {
                    Integer value = tone;
                    PreferenceWriter signalLossTonePref = this.signalLossTone;
                    signalLossTonePref.setValue(value);
                    settings.signalLossAlarmTone = (Integer) signalLossTonePref.store.readPreference();
                }
            } else {
                Integer value = tone;
                PreferenceWriter lowTonePref = this.lowAlarmTone;
                lowTonePref.setValue(value);
                settings.lowAlarmTone = (Integer) lowTonePref.store.readPreference();
            }
        } else {
            Integer value = tone;
            PreferenceWriter highTonePref = this.highAlarmTone;
            highTonePref.setValue(value);
            settings.highAlarmTone = (Integer) highTonePref.store.readPreference();
        }
    }

    /**
     * Brings alarm tracking back to a fresh start for the current sensor. Counters and timing
     * preferences are cleared, the patch is reloaded and its expiry check armed, and the
     * controller is updated and refreshed. Episodes, presentation times and the live entity's IDs
     * are cleared, both signal-loss timers unarmed, the views told on the main thread, and state
     * saved.
     */
    public final void resetAlarmStates() {
        ((SAS) this.sensorSource.get()).getCurrentlySelectedSensor();
        long now = currentTime();
        AlarmsController controller = this.alarmsController;
        controller.refreshPatch();
        Logger2.log("resetAlarmStates, signal loss count, last processed realtime, warmup time, sensor terminated");
        GlucoseAlarmController owner = (GlucoseAlarmController) controller.owner;
        owner.setSignalLossConsecutivePresentationCount(0);
        owner.lastProcessedRealTimeReading.setValue(0L);
        owner.lastRealTimeReading.setValue(0L);
        Long zero = 0L;
        owner.sensorWarmUpTime.setValue(zero);
        AlarmsState state = (AlarmsState) controller.state;
        state.sensorTerminated = false;
        controller.loadPatch();
        controller.armSensorExpiryCheck();
        // With a patch present the recent reading time is set to now, so signal-loss intervals in
        // processRealTimeReading count from this reset; without a patch it is 0.
        if (state.patchExpiryChecker == null) {
            Logger2.log("resetAlarmStates -- null == patch ");
            owner.recentReadingTime.setValue(0L);
        } else {
            Logger2.log("resetAlarmStates -- setRecentCurrentGlucoseReadingTime = %s", new Date(now));
            owner.recentReadingTime.setValue(now);
        }
        // The controller is checked and the three alarms updated before the stored episodes and
        // presentation times are cleared below.
        controller.checkAlarmsAt(now);
        controller.updateHighAlarm(false, true, now);
        controller.updateLowAlarm(false, true, now);
        controller.updateFixLowAlarm(false, true, now);
        controller.stopSignalLossTimer();
        owner.lastFixLowPresentedTime.setValue(0L);
        owner.lastHighPresentedTime.setValue(0L);
        owner.setSignalLossPresentationTime(0L);
        owner.lastLowPresentedTime.setValue(0L);
        state.highEpisode = null;
        state.lowEpisode = null;
        state.fixLowEpisode = null;
        AlarmsStateEntity entity = alarmsState;
        entity.isSignalLossEpisodeOngoing = false;
        state.latestReading = null;
        entity.realtimeGlucoseId = 0;
        entity.currentGlucoseId = 0;
        // Clearing the retry task and unarming both timers leaves no pending signal-loss work from
        // before the reset.
        state.clearRetryTask = null;
        owner.unArmTimerToCheckSignalLoss();
        owner.unArmTimerToShowAlarmsUnavailableDueToSignalLoss();
        controller.refreshAlarms(now);
        owner.refreshOnMainThread();
        controller.saveState(now);
    }

    /**
     * Queues an ALARM_TRIGGERED work item carrying the serialized type and the glucose information
     * passed in. With no app context nothing is queued.
     */
    public final void triggerNotification(GlucoseNotificationType type, GlucoseInformation glucoseInformation) {
        App context = this.app;
        if (context != null) {
            Logger2.debug("ADCFSLLINK-11670 calling enqueueWork with type %s", type);
            if (type == GlucoseNotificationType.SIGNAL_LOSS) {
                Logger2.debug("ADCFSLLINK-11670 type was signal_loss");
            }
            EnumMap notificationTypes = GlucoseAlarmService.notificationTags;
            Intent intent = new Intent(context, GlucoseAlarmService.class)
                    .setAction("com.jaldalin.app.cn.action.ALARM_TRIGGERED");
            intent.putExtra("com.jaldalin.app.cn.extras.NOTIFICATION_TYPE", type.getSerializedValue());
            intent.putExtra("glucose_state_calculator::glucose_information", glucoseInformation);
            GlucoseAlarmService.enqueueAlarmWork(context, intent);
        }
    }
}
