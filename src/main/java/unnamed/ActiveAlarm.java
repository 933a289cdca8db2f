/*
 * An immutable record of one presented alarm.
 */
package unnamed;

import java.util.Date;

/**
 * The glucose alarm currently presented: its type ("high", "low", "fix_low", "signal_loss"), the
 * glucose value (mg/dL) that raised it and when.
 */
public final class ActiveAlarm {

    public final String type;
    public final double value;
    /**
     * Epoch milliseconds, as passed to Date in toString.
     */
    public final long presentedAt;

    public ActiveAlarm(String type, double value, long presentedAt) {
        this.type = type;
        this.value = value;
        this.presentedAt = presentedAt;
    }

    @Override
    public String toString() {
        // Multi-line text for logs. Date prints in the device's default time zone.
        return "type= '" + type + "'\nvalue: " + value + "\npresented: " + new Date(presentedAt);
    }
}
