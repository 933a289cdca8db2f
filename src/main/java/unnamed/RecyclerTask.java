/*
 * A plain mutable record with no behaviour; the ordering in the class comment is applied by the
 * code that compares these fields.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One item prefetch task for a RecyclerView: urgent tasks first, then higher weight, then
 * smaller distance to the visible items.
 */
public final class RecyclerTask {
    public RecyclerView recyclerView;
    public boolean urgent;
    public int weight;
    public int distance;
}
