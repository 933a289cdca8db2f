/*
 * Holds one ListHolder of days, stored as given with no copying.
 */
package unnamed;

/** The daily graph's report header: the days with data, for the date picker's highlights. */
public final class ListWrapper {
    public final ListHolder days;

    public ListWrapper(ListHolder days) {
        this.days = days;
    }
}
