/*
 * Broadcasts list-change events to registered observers, each notify method forwarding its
 * arguments to the matching DataObserver callback. Every registered observer must be a
 * DataObserver, or the cast fails during notification.
 */
package unnamed;

import android.database.Observable;

public final class DataObservable extends Observable {
    public final boolean isObserved() {
        return !this.mObservers.isEmpty();
    }

    public final void notifyChanged() {
        // Observers are walked from last to first, so one that unregisters itself during its
        // callback does not shift the indexes still to visit.
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((DataObserver) this.mObservers.get(size)).onChanged();
        }
    }

    public final void notifyItemMoved(int i, int i2) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((DataObserver) this.mObservers.get(size)).onItemMoved(i, i2);
        }
    }

    public final void notifyItemRangeChanged(int i, int i2, Object obj) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((DataObserver) this.mObservers.get(size)).onItemRangeChanged(i, i2, obj);
        }
    }

    public final void notifyItemRangeInserted(int i, int i2) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((DataObserver) this.mObservers.get(size)).onItemRangeInserted(i, i2);
        }
    }

    public final void notifyItemRangeRemoved(int i, int i2) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((DataObserver) this.mObservers.get(size)).onItemRangeRemoved(i, i2);
        }
    }
}
