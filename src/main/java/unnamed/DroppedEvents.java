/*
 * Pairs a drop count with the reason it is filed under; both are fixed once built.
 */
package unnamed;

/** How many events of one log source were dropped for one reason. */
public final class DroppedEvents {
    public final long count;
    public final Wrapper reason;

    public DroppedEvents(long count, Wrapper reason) {
        this.count = count;
        this.reason = reason;
    }
}
