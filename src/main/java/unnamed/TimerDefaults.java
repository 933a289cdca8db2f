/*
 * Two compile-time constants read statically; the private constructor keeps the class from being
 * instantiated.
 */
package unnamed;

/**
 * How long the check-glucose reminders that the glucose alarm dialogs offer run (AlarmRequest's
 * timer factories, DispatchAdapter kinds 5 and 6), in minutes.
 */
public final class TimerDefaults {
    public static final int lowGlucoseMinutes = 15;
    public static final int highGlucoseMinutes = 120;

    private TimerDefaults() {
    }
}
