/*
 * An immutable pair of an untyped database object and a WorkScheduler, kept together for
 * scheduling.
 */
package unnamed;

/** The store and the work scheduler with which the transport schedules every context still holding events. */
public final class FirstContactHolder {
    public final Object database;
    public final WorkScheduler state;

    public FirstContactHolder(Object database, WorkScheduler state) {
        this.database = database;
        this.state = state;
    }
}
