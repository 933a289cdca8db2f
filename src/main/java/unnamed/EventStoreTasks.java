/*
 * Holds two EventDatabase instances side by side, one for events and one for metrics, for the
 * tasks that use them.
 */
package unnamed;

/** The stores the transport's cleanup and drop-count tasks work on. */
public final class EventStoreTasks {
    public final EventDatabase eventStore;
    public final EventDatabase metricsStore;

    public EventStoreTasks(EventDatabase eventStore, EventDatabase metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
