/*
 * Forwards the alarm view callback to the fragment, which reloads its preference-driven display.
 */
package unnamed

/**
 * Lets the streaming information on Home redraw when GlucoseAlarmController's alarm state
 * changes.
 */
class SensorStateListener(private val fragment: StreamingInformationFragment) : AlarmsView {
    override fun showAlarmsUnavailableDialog() {
        fragment.onRelevantPreferenceChanged()
    }
}
