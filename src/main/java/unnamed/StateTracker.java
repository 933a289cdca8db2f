/*
 * Subclasses read, start and stop the real tracking, while this base keeps the listener set under
 * lock.
 */
package unnamed;

import java.util.LinkedHashSet;

/**
 * Tracks one piece of device state for its listeners. Tracking starts with the first listener and
 * stops when the last one is removed.
 */
public abstract class StateTracker {
    public static final int LOG_TAG = 0;
    public final Object lock = new Object();
    /**
     * Keeps the order listeners were added and ignores duplicates.
     */
    public final LinkedHashSet<FilteredStateTracker> listeners = new LinkedHashSet<>();
    public Object currentState;

    public abstract Object readState();

    public abstract void startTracking();

    public abstract void stopTracking();

    public final void removeListener(FilteredStateTracker listener) {
        synchronized (this.lock) {
            // stopTracking runs, still under lock, only when this call removed a listener and left
            // none. Removing an unknown listener does nothing.
            if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
                stopTracking();
            }
        }
    }
}
