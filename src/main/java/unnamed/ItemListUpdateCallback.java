/*
 * Listener for list diffs, reported as positions and counts; changes also carry an optional
 * payload.
 */
package unnamed;

/**
 * Receives range changes of a list (inserted, removed, moved, changed).
 */
public interface ItemListUpdateCallback {
    void notifyRangeInserted(int position, int count);

    void notifyRangeRemoved(int position, int count);

    void notifyMoved(int fromPosition, int toPosition);

    void notifyRangeChanged(int position, int count, Object payload);
}
