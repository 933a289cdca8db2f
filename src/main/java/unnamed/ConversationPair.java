/*
 * Holds the two lists as given, and nextEntry compares both against a single reading of the clock.
 */
package unnamed;

import com.torvodor.app.database.AlarmEntity;
import com.torvodor.app.database.ExpiringLabeledEntity;
import com.torvodor.app.database.TimerEntity;

import org.joda.time.DateTime;

import java.util.ArrayList;

/**
 * The user's timers and alarms, as the reminder list shows them.
 */
public final class ConversationPair {
    public final ArrayList timers;
    public final ArrayList alarms;

    public ConversationPair(ArrayList timers, ArrayList alarms) {
        this.timers = timers;
        this.alarms = alarms;
    }

    /**
     * The enabled timer or alarm that goes off next (the earliest expiry still to come), or null
     * when there is none.
     */
    public ExpiringLabeledEntity nextEntry() {
        DateTime now = DateTime.now();
        ExpiringLabeledEntity next = null;
        // Timers are scanned first, and only a strictly earlier expiry replaces the best so far,
        // so on a tie the timer wins; a null list is skipped.
        for (ArrayList list : new ArrayList[]{timers, alarms}) {
            if (list == null) {
                continue;
            }
            for (Object item : list) {
                ExpiringLabeledEntity entry = (ExpiringLabeledEntity) item;
                boolean enabled = entry instanceof TimerEntity ? ((TimerEntity) entry).enabled : ((AlarmEntity) entry).enabled;
                DateTime expiry = entry.getExpireDateTime();
                // Example: at 10:00, with an enabled timer at 10:30, an enabled alarm at 10:15 and
                // a disabled alarm at 10:05, the 10:15 alarm is returned. An expiry equal to now
                // does not count.
                if (enabled && expiry != null && expiry.isAfter(now)
                        && (next == null || expiry.isBefore(next.getExpireDateTime()))) {
                    next = entry;
                }
            }
        }
        return next;
    }
}
