/*
 * An immutable pair of day counts for a report period; nothing here checks daysWithData against
 * days.
 */
package unnamed;

/** The days a report covers and how many of them have glucose data. */
public final class EventSummary {
    public final int days;
    public final int daysWithData;

    public EventSummary(int days, int daysWithData) {
        this.days = days;
        this.daysWithData = daysWithData;
    }
}
