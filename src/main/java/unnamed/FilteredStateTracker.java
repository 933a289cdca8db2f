/*
 * Tracks a shared state for the work items that a subclass selects, and tells a listener whether
 * their constraints hold. update rebuilds the list of matching ids. When that list is empty,
 * update leaves the owner. Otherwise it joins the owner's listener set under the owner's lock and
 * copies the owner's current state. notifyListener turns that state into a callback made under the
 * listener's lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class FilteredStateTracker {
    public StateListener listener;
    public final StateTracker owner;
    public Object state;
    /**
     * Ids of the items that matched on the last update, cleared and refilled on each call.
     */
    public final ArrayList pendingItems = new ArrayList();

    public FilteredStateTracker(StateTracker owner) {
        this.owner = owner;
    }

    public abstract boolean matches(WorkItem item);

    public abstract boolean accepts(Object obj);

    public final void update(Iterable iterable) {
        this.pendingItems.clear();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            WorkItem item = (WorkItem) it.next();
            if (matches(item)) {
                this.pendingItems.add(item.id);
            }
        }
        if (this.pendingItems.isEmpty()) {
            this.owner.removeListener(this);
        } else {
            StateTracker owner = this.owner;
            synchronized (owner.lock) {
                // add is false when the tracker is already registered, so a repeat update keeps
                // the state cached earlier.
                if (owner.listeners.add(this)) {
                    // the first listener reads the initial state and starts the tracking
                    if (owner.listeners.size() == 1) {
                        owner.currentState = owner.readState();
                        LogHelper logHelper = LogHelper.get();
                        int tag = StateTracker.LOG_TAG;
                        logHelper.debug(String.format("%s: initial state = %s", owner.getClass().getSimpleName(), owner.currentState));
                        owner.startTracking();
                    }
                    this.state = owner.currentState;
                    notifyListener(this.listener, this.state);
                }
            }
        }
        // Also runs right after a first registration, so a newly added tracker notifies twice with
        // the same state.
        notifyListener(this.listener, this.state);
    }

    public final void notifyListener(StateListener listener, Object state) {
        // The listener is cast to WorkConstraintsMonitor below, so any other listener type fails
        // with a ClassCastException.
        if (this.pendingItems.isEmpty() || listener == null) {
            return;
        }
        // A non-null state that the subclass rejects reports only the ids whose constraints are
        // met; a null or accepted state reports every pending id as not met.
        if (state != null && !accepts(state)) {
            ArrayList newItems = this.pendingItems;
            WorkConstraintsMonitor listener2 = (WorkConstraintsMonitor) listener;
            Object lock = listener2.lock;
            synchronized (lock) {
                ArrayList arrayList = new ArrayList();
                for (Object id : newItems) {
                    if (listener2.areConstraintsMet((String) id)) {
                        LogHelper logHelper = LogHelper.get();
                        int tag = WorkConstraintsMonitor.LOG_TAG;
                        logHelper.debug("Constraints met for " + id);
                        arrayList.add(id);
                    }
                }
                ConstraintsCallback callback = listener2.callback;
                if (callback != null) {
                    callback.onConstraintsMet(arrayList);
                }
            }
            return;
        }
        ArrayList newItems2 = this.pendingItems;
        WorkConstraintsMonitor listener3 = (WorkConstraintsMonitor) listener;
        Object lock2 = listener3.lock;
        synchronized (lock2) {
            ConstraintsCallback callback2 = listener3.callback;
            if (callback2 != null) {
                callback2.onConstraintsNotMet(newItems2);
            }
        }
    }
}
