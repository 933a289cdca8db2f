/*
 * Picks, from the stored timers and alarms, the reminder that expires soonest. It walks both lists
 * and keeps one earliest-so-far candidate that both loops share.
 */
package unnamed;

import com.torvodor.app.database.AlarmEntity;
import com.torvodor.app.database.ExpiringLabeledEntity;
import com.torvodor.app.database.TimerEntity;

import java.util.List;

/**
 * The stored timers and alarms, read for the one that expires first.
 */
public final class ReminderSchedule {
    public final List<TimerEntity> timers;
    public final List<AlarmEntity> alarms;

    public ReminderSchedule(List<TimerEntity> timers, List<AlarmEntity> alarms) {
        this.timers = timers;
        this.alarms = alarms;
    }

    /** The enabled timer or the alarm with the earliest expiry, or null when none has one. */
    public final ExpiringLabeledEntity getNextReminder() {
        // Ties go to whichever reminder was seen first, because isEarlier needs a strictly earlier
        // time, so a timer beats an alarm with the same expiry.
        ExpiringLabeledEntity next = null;
        for (TimerEntity timer : timers) {
            // Only timers are filtered on enabled; every alarm with an expiry is a candidate.
            if (timer.enabled && isEarlier(timer, next)) {
                next = timer;
            }
        }
        for (AlarmEntity alarm : alarms) {
            if (isEarlier(alarm, next)) {
                next = alarm;
            }
        }
        return next;
    }

    /**
     * A reminder without an expiry never wins; next always has an expiry, since it is only ever
     * set to a reminder that passed this check.
     */
    private static boolean isEarlier(ExpiringLabeledEntity reminder, ExpiringLabeledEntity next) {
        return reminder.getExpireDateTime() != null
                && (next == null || reminder.getExpireDateTime().isBefore(next.getExpireDateTime()));
    }
}
