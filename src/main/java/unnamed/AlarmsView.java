/*
 * Contract for a screen that can be asked to show its alarms-unavailable dialog again.
 */
package unnamed;

/**
 * A screen that shows why alarms are unavailable; GlucoseAlarmController tells the ones it holds
 * in pendingReceivers to show the current state again after a reset.
 */
public interface AlarmsView {
    void showAlarmsUnavailableDialog();
}
