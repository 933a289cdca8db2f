/*
 * Pairs a log source with its list of dropped-event counts; the list is kept as passed, not
 * copied.
 */
package unnamed;

import java.util.List;

/** The dropped-event counts of one log source, as a client-metrics snapshot lists them. */
public final class EventGroup {
    public static final int DEFAULT_VALUE = 0;
    public final String logSource;
    public final List<DroppedEvents> droppedEvents;

    public EventGroup(String logSource, List<DroppedEvents> droppedEvents) {
        this.logSource = logSource;
        this.droppedEvents = droppedEvents;
    }
}
