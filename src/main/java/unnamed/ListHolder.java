/*
 * Wraps the list of dates handed to it, keeping the reference as given.
 */
package unnamed;

import java.util.List;

/** The days (LocalDate) of the daily graph's 90-day window that have readings or notes. */
public final class ListHolder {
    public final List dates;

    public ListHolder(List dates) {
        this.dates = dates;
    }
}
