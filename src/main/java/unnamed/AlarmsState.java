/*
 * Holds the alarm system's mutable state in public fields: settings, thresholds, current and
 * previous episodes, and dismiss periods for high, low, fix-low and signal-loss alarms, plus
 * availability and device flags. Two setters log before they store a value. setAvailabilityStatus
 * logs under the Alarms-Availability tag. setLastSavedAlarmState keeps a copy of the given entity
 * rather than the entity itself. toString only reads the fields and renders them as a sectioned
 * text dump.
 */
package unnamed;

import com.torvodor.app.core.alarms.AlarmsPatchInformation;
import com.torvodor.app.database.AlarmsStateEntity;

import java.util.BitSet;
import java.util.Date;

public final class AlarmsState {
    public AlarmSetting lowAlarmSound;
    public AlarmSetting highAlarmSound;
    public AlarmSetting fixLowAlarmSound;
    /**
     * toString prints its value, or nothing when the reading is null or the value is 0.0, and
     * prints its timestamp as the most recent valid reading.
     */
    public GlucoseReading latestReading;
    public int episodeCount;
    public BitSet flags;
    public boolean alarmsReady;
    /**
     * Zero means no loss has been recorded, and toString then prints an empty string.
     */
    public long lastSignalLossTime; //the time the signal was last lost.
    /**
     * setLastSavedAlarmState writes either a copy of the entity passed in or null.
     */
    public AlarmsStateEntity lastSavedAlarmState;
    public GlucoseThresholdAlert highThreshold;
    public GlucoseThresholdAlert lowThreshold;
    public GlucoseThresholdAlert fixLowThreshold;
    public BitmaskFilter bitmaskFilter;
    /**
     * toString derives the sensor start time from its activation time plus its warm-up period.
     */
    public AlarmsPatchInformation patchExpiryChecker;
    public AlarmAvailability availabilityStatus;
    /**
     * toString prints this under the Present heading, and prints nothing when it is null.
     */
    public ActiveAlarm activeAlarm;
    /**
     * toString prints this under the Clear heading, and prints nothing when it is null.
     */
    public ActiveAlarm clearRetryTask;
    public AlarmEpisode highEpisode;
    public AlarmEpisode lowEpisode;
    public AlarmEpisode fixLowEpisode;
    public DismissPeriod highDismissPeriod;
    public DismissPeriod lowDismissPeriod;
    public DismissPeriod fixLowDismissPeriod;
    public DismissPeriod signalLossDismissPeriod;
    public boolean allAlarmsDisabled;
    public boolean noActiveSensor;
    public boolean bluetoothDisabled;
    public boolean bluetoothConnectGranted;
    public boolean signalLost;
    public boolean lowAlarmActive;
    public boolean notificationsOff;
    public boolean notificationsWrongState;
    public boolean highAlarmActive;
    public boolean fixLowAlarmActive;
    public boolean signalLossAlarmActive;
    public AlarmSetting signalLossAlarmSound;
    public boolean sensorTerminated;
    public String presentationBits;
    public AlarmEpisode previousHighEpisode;
    public AlarmEpisode previousLowEpisode;
    public AlarmEpisode previousFixLowEpisode;

    public final void setAvailabilityStatus(AlarmAvailability alarmAvailability) {
        Logger.tag("Alarms-Availability").info("AlarmsSystemState -- setAvailabilityStatus %s", alarmAvailability);
        this.availabilityStatus = alarmAvailability;
    }

    /**
     * Copies the 21 episode and alarm flags into a new entity, so later changes to the caller's
     * object do not alter the stored state; no other field of the entity is copied.
     */
    public final void setLastSavedAlarmState(AlarmsStateEntity alarmsStateEntity) {
        AlarmsStateEntity alarmsStateEntity2;
        Logger.log("ADCFSLLINK-11751 setting last saved alarm State with %s", alarmsStateEntity);
        // A null argument skips the copy and clears the saved state.
        if (alarmsStateEntity == null) {
            alarmsStateEntity2 = null;
        } else {
            alarmsStateEntity2 = new AlarmsStateEntity();
            alarmsStateEntity2.isFixLowEpisodeOngoing = alarmsStateEntity.isFixLowEpisodeOngoing;
            alarmsStateEntity2.isFixLowAlarmCleared = alarmsStateEntity.isFixLowAlarmCleared;
            alarmsStateEntity2.isFixLowAlarmUserCleared = alarmsStateEntity.isFixLowAlarmUserCleared;
            alarmsStateEntity2.isFixLowAlarmPresented = alarmsStateEntity.isFixLowAlarmPresented;
            alarmsStateEntity2.isFixLowAlarmDismissed = alarmsStateEntity.isFixLowAlarmDismissed;
            alarmsStateEntity2.isLowEpisodeOngoing = alarmsStateEntity.isLowEpisodeOngoing;
            alarmsStateEntity2.isLowAlarmCleared = alarmsStateEntity.isLowAlarmCleared;
            alarmsStateEntity2.isLowAlarmUserCleared = alarmsStateEntity.isLowAlarmUserCleared;
            alarmsStateEntity2.isLowAlarmPresented = alarmsStateEntity.isLowAlarmPresented;
            alarmsStateEntity2.isLowAlarmDismissed = alarmsStateEntity.isLowAlarmDismissed;
            alarmsStateEntity2.isHighEpisodeOngoing = alarmsStateEntity.isHighEpisodeOngoing;
            alarmsStateEntity2.isHighAlarmCleared = alarmsStateEntity.isHighAlarmCleared;
            alarmsStateEntity2.isHighAlarmUserCleared = alarmsStateEntity.isHighAlarmUserCleared;
            alarmsStateEntity2.isHighAlarmPresented = alarmsStateEntity.isHighAlarmPresented;
            alarmsStateEntity2.isHighAlarmDismissed = alarmsStateEntity.isHighAlarmDismissed;
            alarmsStateEntity2.isSignalLossAlarmCleared = alarmsStateEntity.isSignalLossAlarmCleared;
            alarmsStateEntity2.isSignalLossAlarmUserCleared = alarmsStateEntity.isSignalLossAlarmUserCleared;
            alarmsStateEntity2.isSignalLossAlarmPresented = alarmsStateEntity.isSignalLossAlarmPresented;
            alarmsStateEntity2.isSignalLossEpisodeOngoing = alarmsStateEntity.isSignalLossEpisodeOngoing;
            alarmsStateEntity2.isSignalLossAlarmAutoDismissed = alarmsStateEntity.isSignalLossAlarmAutoDismissed;
            alarmsStateEntity2.isSignalLossAlarmUserDismissed = alarmsStateEntity.isSignalLossAlarmUserDismissed;
        }
        this.lastSavedAlarmState = alarmsStateEntity2;
    }

    @Override
    public final String toString() {
        Object date;
        // Sections come in a fixed order: reading, present and clear alarms, episodes, signal
        // loss, availability, dismiss periods, sensor start and last signal loss time.
        StringBuilder builder = new StringBuilder("AlarmsState\n\nLatest Glucose Reading:\n");
        GlucoseReading glucoseReading = this.latestReading;
        Object obj = "";
        // A value of 0.0 counts as no reading and prints nothing, while a value of 5.6 prints as
        // 5.6.
        builder.append((glucoseReading == null || glucoseReading.value == 0.0d) ? "" : Double.valueOf(glucoseReading.value));
        builder.append("\n\nPresent\n");
        Object activeAlarm = this.activeAlarm;
        if (activeAlarm == null) {
            activeAlarm = "";
        }
        builder.append(activeAlarm);
        builder.append("\n\nClear\n");
        Object retryTask = this.clearRetryTask;
        if (retryTask == null) {
            retryTask = "";
        }
        builder.append(retryTask);
        builder.append("\n\nEpisode : \n\nHigh Episode\n");
        Object alarmEpisode = this.highEpisode;
        if (alarmEpisode == null) {
            alarmEpisode = "";
        }
        builder.append(alarmEpisode);
        builder.append("");
        Object alarmEpisode2 = this.lowEpisode;
        if (alarmEpisode2 == null) {
            alarmEpisode2 = "";
        }
        builder.append(alarmEpisode2);
        builder.append("\n\nFix Low Episode\n");
        Object alarmEpisode3 = this.fixLowEpisode;
        if (alarmEpisode3 == null) {
            alarmEpisode3 = "";
        }
        builder.append(alarmEpisode3);
        builder.append("\n\nSignal Loss State : \n\nMost Recent Valid Reading: ");
        GlucoseReading glucoseReading2 = this.latestReading;
        if (glucoseReading2 == null) {
            date = "";
        } else {
            // The timestamp is wrapped in a Date so it prints through Date.toString in the default
            // time zone rather than as raw milliseconds.
            date = new Date(glucoseReading2.timestamp);
        }
        builder.append(date);
        builder.append("\nIs Signal Lost: ");
        builder.append(String.valueOf(this.signalLost));
        builder.append("\n\nAlarms Unavailable: ");
        // Prints OFF when the status equals AVAILABLE and nothing otherwise; availabilityStatus
        // must be non-null here because equals is called on it.
        builder.append(this.availabilityStatus.equals(AlarmAvailability.AVAILABLE) ? "OFF" : "");
        builder.append("\n\nAll Alarms are Disabled: ");
        builder.append(String.valueOf(this.allAlarmsDisabled));
        // Each of these flags prints as true or false, listed as a reason alarms may be
        // unavailable.
        builder.append("\nAlarms Unavailable Reason: \nNotifications are in wrong state: ");
        builder.append(String.valueOf(this.notificationsWrongState));
        builder.append("\nNotifications are off: ");
        builder.append(String.valueOf(this.notificationsOff));
        builder.append("\nSignal Lost: ");
        builder.append(String.valueOf(this.signalLost));
        builder.append("\nBluetooth is Disabled: ");
        builder.append(String.valueOf(this.bluetoothDisabled));
        builder.append("\nNo Active Sensor: ");
        builder.append(String.valueOf(this.noActiveSensor));
        builder.append("\n\nDismiss : \nHigh Dismiss Period:\n ");
        // Each dismiss period prints through its own toString after its heading, and a null one
        // prints as empty.
        Object dismissPeriod = this.highDismissPeriod;
        if (dismissPeriod == null) {
            dismissPeriod = "";
        }
        builder.append(dismissPeriod);
        builder.append("\n\nLow Dismiss Period:\n ");
        Object dismissPeriod2 = this.lowDismissPeriod;
        if (dismissPeriod2 == null) {
            dismissPeriod2 = "";
        }
        builder.append(dismissPeriod2);
        builder.append("\n\nFix Low Dismiss Period:\n ");
        Object dismissPeriod3 = this.fixLowDismissPeriod;
        if (dismissPeriod3 == null) {
            dismissPeriod3 = "";
        }
        builder.append(dismissPeriod3);
        builder.append("\n\nSignal Loss Dismiss Period:\n ");
        Object dismissPeriod4 = this.signalLossDismissPeriod;
        if (dismissPeriod4 == null) {
            dismissPeriod4 = "";
        }
        builder.append(dismissPeriod4);
        builder.append("\n\nSensor Start Time:\n ");
        AlarmsPatchInformation patchExpiryChecker = this.patchExpiryChecker;
        // Adds warmUpPeriod to the activation time in milliseconds and prints the raw long: an
        // activation at 1,000,000 ms with a warmUpPeriod of 3,600,000 gives 4,600,000.
        builder.append(patchExpiryChecker == null ? "" : Long.valueOf(patchExpiryChecker.activationTime.getTime() + this.patchExpiryChecker.warmUpPeriod));
        builder.append("\n\nlast signal loss time:\n ");
        long j = this.lastSignalLossTime;
        // A zero time leaves the empty string set at the top of the method.
        if (j != 0) {
            obj = Long.valueOf(j);
        }
        builder.append(obj);
        return builder.toString();
    }
}
