/*
 * Constants only: the command format version, and a constraints action string that equals its own
 * constant's name.
 */
package unnamed;

/**
 * The commands sent to SystemAlarmService, and the version of their format.
 */
public final class SystemAlarmCommands {
    public static final int commandVersion = 1;
    public static final String ACTION_CONSTRAINTS_CHANGED = "ACTION_CONSTRAINTS_CHANGED";

    private SystemAlarmCommands() {
    }
}
