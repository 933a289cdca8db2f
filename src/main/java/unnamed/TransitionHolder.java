/*
 * Carries what a diff-based list update needs: the executor and ListUpdateCallback results go
 * through, the generation counter, and both list fields. list starts null, while readOnlyList
 * starts as an immutable empty list, so reading it before any assignment gives no null.
 */
package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Keeps a list that is replaced by diffing: the diff of a new list runs off the main thread and is
 * applied on executor, only when no newer list was submitted meanwhile (maxGeneration).
 */
public final class TransitionHolder {
    public final Executor executor;
    public final ListUpdateCallback updateTarget;
    public int maxGeneration;
    public List list;
    public List readOnlyList = Collections.emptyList();

    public TransitionHolder(Executor executor, ListUpdateCallback updateTarget) {
        this.executor = executor;
        this.updateTarget = updateTarget;
    }

    /** The new list is in place: the caller's commit callback runs. */
    public void notifyListChanged(Runnable commitCallback) {
        // A null callback is accepted and simply skipped.
        if (commitCallback != null) {
            commitCallback.run();
        }
    }
}
