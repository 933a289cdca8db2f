/*
 * Names the two header rows that split the reminder list into timers and alarms.
 */
package unnamed;

/**
 * The header rows of the reminder list.
 */
public enum ReminderSection {
    TIMERS,
    ALARMS
}
