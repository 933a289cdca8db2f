/*
 * Pairs the event database, typed only as Object, with the WorkScheduler; both are fixed once
 * built.
 */
package unnamed;

/** The event store that transport events are written to, and the scheduler of their upload. */
public final class StoreHolder {
    public final Object eventDatabase;
    public final WorkScheduler scheduler;

    public StoreHolder(Object eventDatabase, WorkScheduler scheduler) {
        this.eventDatabase = eventDatabase;
        this.scheduler = scheduler;
    }
}
