/*
 * Connects a set of constraint trackers to one callback. The constructor registers the monitor as
 * every tracker's listener. areConstraintsMet tests one id against all trackers under the lock.
 * dispatch replays each tracker's current state.
 */
package unnamed;

/**
 * Listens to the state trackers of the work constraints and tells the callback which work may
 * run: a work id is held back while any tracker whose state does not accept it still lists it.
 */
public final class WorkConstraintsMonitor implements StateListener {
    public static final int LOG_TAG = 0;
    public final Object lock = new Object();
    public final ConstraintsCallback callback;
    public final FilteredStateTracker[] trackers;

    public WorkConstraintsMonitor(ConstraintsCallback callback, FilteredStateTracker... trackers) {
        this.callback = callback;
        this.trackers = trackers;
        for (FilteredStateTracker tracker : trackers) {
            // Each tracker holds one listener, so a second monitor built over the same trackers
            // replaces this one.
            tracker.listener = this;
        }
    }

    public final boolean areConstraintsMet(String id) {
        synchronized (this.lock) {
            for (FilteredStateTracker tracker : this.trackers) {
                Object state = tracker.state;
                // A tracker with no state yet blocks nothing. Example: a tracker whose state
                // passes accepts and whose pendingItems hold "a" gives false for "a" and true for
                // "b".
                if (state != null && tracker.accepts(state) && tracker.pendingItems.contains(id)) {
                    return false;
                }
            }
            return true;
        }
    }

    /** Reports every tracker's current state to the callback again. */
    @Override
    public final void dispatch() {
        for (FilteredStateTracker tracker : this.trackers) {
            tracker.notifyListener(this, tracker.state);
        }
    }
}
