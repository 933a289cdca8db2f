/*
 * Returns the limit boxed as a Long: 2001, the batch size of 2000 plus one.
 */
package unnamed;

/**
 * The row limit of the upload queries: a batch keeps at most 2000 rows, so one more is asked for,
 * and a list that comes back longer marks the upload as segmented.
 */
public class LazyValueDelegates {
    public static Long queryEndTime() {
        return 2001L;
    }
}
