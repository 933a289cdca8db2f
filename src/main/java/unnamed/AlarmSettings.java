/*
 * Plain mutable holder that AlarmsController reads through GlucoseAlarmController.settings, for
 * example for thresholds, dismiss timeouts and signal-loss intervals. There are no defaults beyond
 * Java's zeros and false.
 */
package unnamed;

/**
 * The alarm configuration the glucose alarm logic works from: which alarms are on, their
 * thresholds (mg/dL) and tones, and the timings (ms) of repeats, dismissals and signal loss.
 */
public final class AlarmSettings {

    public boolean alarmsFeatureEnabled;
    public boolean highAlarmEnabled;
    public boolean lowAlarmEnabled;
    public boolean fixLowAlarmEnabled;
    public boolean signalLossAlarmEnabled;
    /**
     * GlucoseThresholdAlert receives this value together with tolerance and the mgPerDeciliter
     * flag.
     */
    public float highAlarmThreshold;
    public float lowAlarmThreshold;
    public int highAlarmTone;
    public int lowAlarmTone;
    public int signalLossAlarmTone;
    public int alarmMode;
    public double tolerance;
    public double offset;
    public double highEpisodeMargin;
    public double lowEpisodeMargin;
    public long warmupOffset;
    public long alarmRepeatInterval;
    public int maxPresentationCount;
    /**
     * AlarmsController.dismissAlarm adds this to the dismiss time. For example, 1800000 ms from
     * time t gives a quiet period ending at t plus 30 minutes.
     */
    public long highDismissTimeout;
    public long lowDismissTimeout;
    public long fixLowDismissTimeout;
    public long signalLossRepeatInterval;
    public long signalLossInterval;
    public long signalLossRetryInterval;
    public long autoClearanceDelay;
    public boolean bluetoothEnabled;
    public boolean notificationsEnabled;
    public boolean mgPerDeciliter;
    public boolean overrideActive;
    public boolean fslEnabled;

    /**
     * The alarm feature is switched on and at least one alarm is enabled.
     */
    public boolean isActive() {
        // For example, with the feature on and only signal loss enabled, the settings are active.
        // With the feature off, they are inactive whatever alarms are enabled.
        return alarmsFeatureEnabled && (highAlarmEnabled || lowAlarmEnabled || fixLowAlarmEnabled || signalLossAlarmEnabled);
    }
}
