/*
 * Static helpers for note collections: a sorted, duplicate-free TreeSet built on a three-key
 * NoteFieldOrder, and a one-element list.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.TreeSet;

/** Notes as an ordered set: by local calendar day, then time, then note id. */
public final class ListSnapshot {
    /** The sort the chart loader starts from (the local-time order). */
    public static final int defaultSort = 0;

    private ListSnapshot() {
    }

    /** A null collection gives an empty set. */
    public static TreeSet toTreeSet(Collection notes) {
        // Each call builds a new set and comparator. TreeSet keeps only the first of any notes the
        // comparator finds equal, so notes that match on all three keys collapse into one.
        TreeSet set = new TreeSet(new NoteFieldOrder(Arrays.asList(new MultiFunctionAdapter(18), new MultiFunctionAdapter(19), new MultiFunctionAdapter(20))));
        if (notes != null) {
            set.addAll(notes);
        }
        return set;
    }

    /** A one-element read-only list (kotlin's listOf(element)), as GraphModelBuilder passes a note group on. */
    public static java.util.List of(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
