/*
 * Keeps the alarm logic's working data in state, and mirrors the persisted flags into the static
 * GlucoseAlarmController.alarmsState entity. Settings are read from
 * GlucoseAlarmController.settings. start creates the entity. loadPatch and refreshPatch read the
 * sensor. refreshAlarms rebuilds the thresholds and then calls updateStatus. The episode,
 * dismissal and clearing calls change both the entity and state. saveState marks the active alarm
 * as presented and writes the entity to the database. Callers must set owner and state, and call
 * start, before any other method, because the methods use all three without checks.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.torvodor.app.core.App;
import com.torvodor.app.core.alarms.AlarmsPatchInformation;
import com.torvodor.app.database.AlarmsStateEntity;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.types.GlucoseNotificationType;

import java.sql.SQLException;
import java.util.BitSet;
import java.util.TimeZone;

/**
 * The alarm state machine behind GlucoseAlarmController: the patch the alarms watch, the
 * thresholds built from the settings, dismissals, episodes, the signal loss timer, the
 * availability status and the saved state.
 */
public final class AlarmsController {
    /**
     * Gives access to the sensor, the timers, notifications, the dismiss and episode live values,
     * and the database.
     */
    public GlucoseAlarmController owner;
    public AlarmsState state;
    public boolean alarmTriggered;

    /**
     * The bits as one number in decimal: bit i counts 2^i.
     */
    public static String encodeBits(BitSet bitSet) {
        // Only the first 64-bit word is read. For example, bits 0 and 3 give words[0] = 9 and the
        // text "9". An empty set has no words and gives "0".
        long[] words = bitSet.toLongArray();
        return words.length == 0 ? "0" : Long.toString(words[0]);
    }

    public void start(long now) {
        // The persisted entity is created only once, and an existing one is kept when start runs
        // again.
        if (GlucoseAlarmController.alarmsState == null) {
            GlucoseAlarmController.alarmsState = new AlarmsStateEntity();
        }
        // The flags are reset on every start, so presentationBits is always "0" right after it.
        state.flags = new BitSet();
        state.presentationBits = encodeBits(state.flags);
        state.alarmsReady = true;
    }

    /**
     * Reads the selected sensor into the patch information; no sensor leaves none.
     */
    public void loadPatch() {
        Sensor sensor = owner.getCurrentSensor();
        // With no sensor, the checker is cleared, and updateStatus then reports no active sensor.
        if (sensor == null) {
            state.patchExpiryChecker = null;
            return;
        }
        // Warmup, wear time and age are all measured from the sensor start time. For example, a
        // start at 1000 ms and a warmup end at 3601000 ms give a warmup of 3600000 ms. The last
        // argument is the current age.
        long start = sensor.getSensorStartTime().getTime();
        // Sensors of security generation 2 map to family systemE, and every other sensor maps to
        // systemA.
        AlarmsPatchInformation.Family family = sensor.getSecurityGeneration() == Sensor.SECURITY_GENERATION_2
                ? AlarmsPatchInformation.Family.systemE : AlarmsPatchInformation.Family.systemA;
        state.patchExpiryChecker = new AlarmsPatchInformation(family, sensor.getSensorStartTime(),
                sensor.getWarmupEndTime().getTime() - start, sensor.getExpireTime().getTime() - start,
                sensor.getEndedEarly(), sensor.getStreamingAvailable(), GlucoseAlarmController.currentTime() - start);
        // Each load replaces the checker, so the terminated flag is copied onto the new one.
        state.patchExpiryChecker.sensorInWrongState = state.sensorTerminated;
    }

    /**
     * Arms the loaded sensor's expiry check at the end of its wear time, unless that is over (at
     * the start, for a new sensor and after a reboot, not on every reading).
     */
    public void armSensorExpiryCheck() {
        Sensor sensor = owner.getCurrentSensor();
        // Needs both a sensor and a loaded checker, so loadPatch must run first. An already
        // expired patch arms nothing.
        if (sensor != null && state.patchExpiryChecker != null
                && !state.patchExpiryChecker.isExpired(GlucoseAlarmController.currentTime())) {
            // The timer receives the absolute expiry time in milliseconds.
            owner.armTimerToCheckSensorExpire(sensor.getExpireTime().getTime());
        }
    }

    public void refreshPatch() {
        // Reloads the sensor only. Unlike the start-up path, it arms no expiry timer.
        loadPatch();
    }

    /**
     * Builds the thresholds from the settings; mg/dL users compare raw values.
     */
    public void refreshAlarms(long now) {
        AlarmSettings settings = GlucoseAlarmController.settings;
        // The feature switch gates all three thresholds. With it off, each is built disabled but
        // keeps its value.
        boolean on = settings.alarmsFeatureEnabled;
        state.highThreshold = new GlucoseThresholdAlert(on && settings.highAlarmEnabled, settings.highAlarmThreshold, 1,
                settings.tolerance, settings.mgPerDeciliter);
        state.lowThreshold = new GlucoseThresholdAlert(on && settings.lowAlarmEnabled, settings.lowAlarmThreshold, 2,
                settings.tolerance, settings.mgPerDeciliter);
        // The fixed-low value comes from the country configuration, not from AlarmSettings. It
        // shares the low threshold's type argument and the user's tolerance and unit.
        state.fixLowThreshold = new GlucoseThresholdAlert(on && settings.fixLowAlarmEnabled,
                (float) App.countryConfig.getFloat(AppSetting.FixedLowAlarmDefaultThreshold), 2,
                settings.tolerance, settings.mgPerDeciliter);
        // The status is recomputed from the new thresholds, so availability follows every settings
        // change.
        updateStatus(now, null);
    }

    public void checkAlarmsAt(long now) {
        // The patch is loaded first because updateStatus, reached through refreshAlarms, reads the
        // new checker.
        refreshPatch();
        refreshAlarms(now);
    }

    public void onSettingChanged(int alarmType, long now) {
        // Every change rebuilds all three thresholds, whatever its alarmType, and then saves the
        // entity.
        refreshAlarms(now);
        saveState(now);
    }

    public void updateHighAlarm(boolean dismissExpired, boolean episodeStarted, long time) {
        updateAlarm(GlucoseNotificationType.HIGH_GLUCOSE, dismissExpired, episodeStarted);
    }

    public void updateLowAlarm(boolean dismissExpired, boolean episodeStarted, long time) {
        updateAlarm(GlucoseNotificationType.LOW_GLUCOSE, dismissExpired, episodeStarted);
    }

    public void updateFixLowAlarm(boolean dismissExpired, boolean episodeStarted, long time) {
        updateAlarm(GlucoseNotificationType.FIX_LOW_GLUCOSE, dismissExpired, episodeStarted);
    }

    /**
     * An expired dismissal is forgotten; a started episode is marked ongoing and not yet
     * presented; otherwise the ended episode is let go.
     */
    private void updateAlarm(GlucoseNotificationType type, boolean dismissExpired, boolean episodeStarted) {
        // The three branches are exclusive and checked in order. For example, with LOW_GLUCOSE and
        // both flags true, only the dismissal is cleared, and the episode flags stay as they were.
        AlarmsStateEntity entity = GlucoseAlarmController.alarmsState;
        switch (type) {
            case HIGH_GLUCOSE:
                if (dismissExpired) {
                    entity.isHighAlarmDismissed = false;
                    state.highDismissPeriod = null;
                    // 0 is the value these live fields hold when no dismissal is in force. The
                    // episode-ending methods reset their starts to 0 the same way.
                    owner.lastHighDismissTime.setValue(0L);
                } else if (episodeStarted) {
                    entity.isHighEpisodeOngoing = true;
                    // A new episode makes the alarm eligible again, so presented, cleared and
                    // user-cleared all start false.
                    entity.isHighAlarmPresented = false;
                    entity.isHighAlarmCleared = false;
                    entity.isHighAlarmUserCleared = false;
                } else {
                    entity.isHighEpisodeOngoing = false;
                    // The ended episode kept by endHighEpisode is dropped.
                    state.previousHighEpisode = null;
                }
                break;
            case LOW_GLUCOSE:
                if (dismissExpired) {
                    entity.isLowAlarmDismissed = false;
                    state.lowDismissPeriod = null;
                    owner.lastLowDismissTime.setValue(0L);
                } else if (episodeStarted) {
                    entity.isLowEpisodeOngoing = true;
                    entity.isLowAlarmPresented = false;
                    entity.isLowAlarmCleared = false;
                    entity.isLowAlarmUserCleared = false;
                } else {
                    entity.isLowEpisodeOngoing = false;
                    state.previousLowEpisode = null;
                }
                break;
            // Serves FIX_LOW_GLUCOSE, the only other type its callers pass. Any other type would
            // also land on the fixed-low fields.
            default:
                if (dismissExpired) {
                    entity.isFixLowAlarmDismissed = false;
                    state.fixLowDismissPeriod = null;
                    owner.lastFixLowDismissTime.setValue(0L);
                } else if (episodeStarted) {
                    entity.isFixLowEpisodeOngoing = true;
                    entity.isFixLowAlarmPresented = false;
                    entity.isFixLowAlarmCleared = false;
                    entity.isFixLowAlarmUserCleared = false;
                } else {
                    entity.isFixLowEpisodeOngoing = false;
                    state.previousFixLowEpisode = null;
                }
                break;
        }
    }

    public void endHighEpisode(double value, long time) {
        state.previousHighEpisode = endEpisode(state.highEpisode, value, time);
        // The entity flag and the owner's episode start go back to false and 0, even when no
        // episode was recorded.
        GlucoseAlarmController.alarmsState.isHighEpisodeOngoing = false;
        owner.highEpisodeStart.setValue(0L);
    }

    public void endLowEpisode(double value, long time) {
        state.previousLowEpisode = endEpisode(state.lowEpisode, value, time);
        GlucoseAlarmController.alarmsState.isLowEpisodeOngoing = false;
        owner.lowEpisodeStart.setValue(0L);
    }

    public void endFixLowEpisode(double value, long time) {
        state.previousFixLowEpisode = endEpisode(state.fixLowEpisode, value, time);
        GlucoseAlarmController.alarmsState.isFixLowEpisodeOngoing = false;
        owner.fixLowEpisodeStart.setValue(0L);
    }

    private static AlarmEpisode endEpisode(AlarmEpisode episode, double value, long time) {
        // An episode already marked Ended keeps its first end reading and time. A null episode
        // stays null, and the caller still stores it as the previous episode.
        if (episode != null && !episode.state.equals("Ended")) {
            episode.state = "Ended";
            episode.glucoseReading = value;
            episode.endedAt = time;
        }
        return episode;
    }

    /**
     * Takes down the presented alarm, whatever its type, and keeps it as the cleared one.
     */
    public void clearPresentedAlarm(long time) {
        ActiveAlarm alarm = state.activeAlarm;
        // With no active alarm, only the owner's last presented type is reset.
        if (alarm != null) {
            GlucoseNotificationType type = typeOf(alarm.type);
            owner.clearNotification(type);
            // Cleared with userCleared false, so any earlier user-cleared flag for this type is
            // overwritten.
            markCleared(type, false);
            // The cleared alarm moves to clearRetryTask before the active slot is emptied.
            state.clearRetryTask = alarm;
            state.activeAlarm = null;
        }
        owner.setLastPresentedAlarmType("");
    }

    public void clearSignalLossAlarm(long time) {
        ActiveAlarm alarm = state.activeAlarm;
        // An active alarm is moved out only if it is the signal-loss one. The signal-loss
        // notification and flags below are cleared regardless.
        if (alarm != null && alarm.type.equals("signal_loss")) {
            state.clearRetryTask = alarm;
            state.activeAlarm = null;
        }
        owner.clearNotification(GlucoseNotificationType.SIGNAL_LOSS);
        markCleared(GlucoseNotificationType.SIGNAL_LOSS, false);
        owner.setLastPresentedAlarmType("");
    }

    /**
     * The user dismissed the alarm: its dismiss time starts the period in which it stays quiet.
     */
    public void dismissAlarm(GlucoseNotificationType type, long time) {
        AlarmsStateEntity entity = GlucoseAlarmController.alarmsState;
        AlarmSettings settings = GlucoseAlarmController.settings;
        // For example, a low alarm dismissed at 1000 with lowDismissTimeout 600000 gets a
        // DismissPeriod from 1000 to 601000.
        switch (type) {
            case HIGH_GLUCOSE:
                owner.lastHighDismissTime.setValue(time);
                entity.isHighAlarmDismissed = true;
                state.highDismissPeriod = new DismissPeriod(time, time + settings.highDismissTimeout);
                break;
            case LOW_GLUCOSE:
                owner.lastLowDismissTime.setValue(time);
                entity.isLowAlarmDismissed = true;
                state.lowDismissPeriod = new DismissPeriod(time, time + settings.lowDismissTimeout);
                break;
            case FIX_LOW_GLUCOSE:
                owner.lastFixLowDismissTime.setValue(time);
                entity.isFixLowAlarmDismissed = true;
                state.fixLowDismissPeriod = new DismissPeriod(time, time + settings.fixLowDismissTimeout);
                break;
            case SIGNAL_LOSS:
                owner.lastSignalLossDismissTime.setValue(time);
                // Signal loss uses its repeat interval as the quiet period and sets no dismissed
                // flag in the entity.
                state.signalLossDismissPeriod = new DismissPeriod(time, time + settings.signalLossRepeatInterval);
                break;
            default:
                // Other types return before any notification is touched.
                return;
        }
        owner.clearNotification(type);
        ActiveAlarm alarm = state.activeAlarm;
        // The active slot is emptied only when it holds the dismissed type. Unlike clearing,
        // nothing moves to clearRetryTask.
        if (alarm != null && typeOf(alarm.type) == type) {
            state.activeAlarm = null;
            owner.setLastPresentedAlarmType("");
        }
    }

    /**
     * The notification of the type went away (the user tapped or swiped it, or the app cleared it).
     */
    public void presentAlarm(GlucoseNotificationType type, long time, boolean userCleared) {
        // Records whether the user cleared it, overwriting the previous user flag for this type.
        markCleared(type, userCleared);
        ActiveAlarm alarm = state.activeAlarm;
        if (alarm != null && typeOf(alarm.type) == type) {
            state.clearRetryTask = alarm;
            state.activeAlarm = null;
        }
        // Saves at once so the cleared flags persist. saveState marks as presented whatever alarm
        // the slot still holds.
        saveState(time);
    }

    private static void markCleared(GlucoseNotificationType type, boolean userCleared) {
        AlarmsStateEntity entity = GlucoseAlarmController.alarmsState;
        // Types without a case change nothing.
        switch (type) {
            case HIGH_GLUCOSE:
                entity.isHighAlarmCleared = true;
                entity.isHighAlarmUserCleared = userCleared;
                break;
            case LOW_GLUCOSE:
                entity.isLowAlarmCleared = true;
                entity.isLowAlarmUserCleared = userCleared;
                break;
            case FIX_LOW_GLUCOSE:
                entity.isFixLowAlarmCleared = true;
                entity.isFixLowAlarmUserCleared = userCleared;
                break;
            case SIGNAL_LOSS:
                entity.isSignalLossAlarmCleared = true;
                entity.isSignalLossAlarmUserCleared = userCleared;
                break;
            default:
                break;
        }
    }

    private static GlucoseNotificationType typeOf(String alarmType) {
        // Any string other than "high", "low" and "fix_low" maps to SIGNAL_LOSS. A null type
        // throws NullPointerException in the string switch.
        switch (alarmType) {
            case "high":
                return GlucoseNotificationType.HIGH_GLUCOSE;
            case "low":
                return GlucoseNotificationType.LOW_GLUCOSE;
            case "fix_low":
                return GlucoseNotificationType.FIX_LOW_GLUCOSE;
            default:
                return GlucoseNotificationType.SIGNAL_LOSS;
        }
    }

    public void startSignalLossTimer() {
        // A terminated sensor gets no signal-loss timer.
        if (!state.sensorTerminated) {
            // Passes the interval from settings, unlike armTimerToCheckSensorExpire, which is
            // given an absolute time.
            owner.armTimerToCheckSignalLoss(GlucoseAlarmController.settings.signalLossInterval);
        }
    }

    public void stopSignalLossTimer() {
        owner.unArmTimerToCheckSignalLoss();
    }

    public void startSignalLossMonitoring(long now) {
        // The consecutive presentation count restarts at 0. Any armed timer is then cancelled
        // before a new one is armed.
        owner.setSignalLossConsecutivePresentationCount(0);
        stopSignalLossTimer();
        startSignalLossTimer();
    }

    public void recordSignalLossTime(long time) {
        state.lastSignalLossTime = time;
    }

    /**
     * Works out whether alarms can reach the user, and names the cause when they can't.
     */
    public void updateStatus(long time, GlucoseInformation glucoseInformation) {
        AlarmSettings settings = GlucoseAlarmController.settings;
        AlarmsPatchInformation patch = state.patchExpiryChecker;
        AlarmsStateEntity entity = GlucoseAlarmController.alarmsState;
        state.allAlarmsDisabled = !settings.isActive();
        // A sensor counts only when a patch is loaded, it is a paired systemE sensor, and it is
        // not terminated.
        state.noActiveSensor = patch == null || !patch.isPairedSystemE() || state.sensorTerminated;
        state.bluetoothDisabled = !settings.bluetoothEnabled;
        state.notificationsOff = !settings.notificationsEnabled;
        // A missing entity counts as no signal loss.
        state.signalLost = entity != null && entity.isSignalLossEpisodeOngoing;
        state.highAlarmActive = state.highThreshold != null && state.highThreshold.enabled;
        state.lowAlarmActive = state.lowThreshold != null && state.lowThreshold.enabled;
        state.fixLowAlarmActive = state.fixLowThreshold != null && state.fixLowThreshold.enabled;
        state.signalLossAlarmActive = settings.signalLossAlarmEnabled;
        AlarmAvailability status = AlarmAvailability.AVAILABLE;
        int causes = 0;
        // With all alarms off, no cause is checked and the status stays AVAILABLE.
        if (!state.allAlarmsDisabled) {
            if (state.notificationsOff) {
                status = AlarmAvailability.NOTIFICATIONS_ARE_DISABLED;
                causes++;
            }
            if (state.bluetoothDisabled) {
                status = AlarmAvailability.BLUETOOTH_IS_DISABLED;
                causes++;
            }
            if (state.signalLost) {
                status = AlarmAvailability.SIGNAL_LOSS_DURATION_IS_TOO_LONG;
                causes++;
            }
            if (state.noActiveSensor) {
                status = AlarmAvailability.NO_ACTIVE_SENSOR_WITH_ALARMS_SUPPORT;
                causes++;
            }
        }
        // Later causes overwrite earlier ones, but the count decides first. For example,
        // notifications off plus Bluetooth off gives 2 causes and MULTIPLE_CAUSES, while Bluetooth
        // off alone gives BLUETOOTH_IS_DISABLED.
        state.setAvailabilityStatus(causes > 1 ? AlarmAvailability.MULTIPLE_CAUSES : status);
    }

    /**
     * Stores the live state entity and keeps a copy as the last saved one.
     */
    public void saveState(long time) {
        AlarmsStateEntity entity = GlucoseAlarmController.alarmsState;
        ActiveAlarm alarm = state.activeAlarm;
        // The active alarm's type is marked presented just before saving. Presented flags are only
        // set here, never cleared.
        if (alarm != null) {
            switch (typeOf(alarm.type)) {
                case HIGH_GLUCOSE:
                    entity.isHighAlarmPresented = true;
                    break;
                case LOW_GLUCOSE:
                    entity.isLowAlarmPresented = true;
                    break;
                case FIX_LOW_GLUCOSE:
                    entity.isFixLowAlarmPresented = true;
                    break;
                default:
                    entity.isSignalLossAlarmPresented = true;
                    break;
            }
        }
        // Stamped with the caller's time and the device's default zone ID at the moment of saving.
        entity.timestampUTC = time;
        entity.timeZoneLocal = TimeZone.getDefault().getID();
        // A database failure is only logged, and the entity still becomes the last saved state
        // below.
        try {
            ((NoteDataStore) owner.database).saveAlarmsState(entity);
        } catch (SQLException e) {
            Logger2.error("Unable to save alarms state " + e.getMessage());
        }
        state.setLastSavedAlarmState(entity);
    }
}
