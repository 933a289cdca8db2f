/*
 * Sends a change notification for a property id to the registered observer list. The observer is
 * read under the lock but called outside it; with none set, nothing happens.
 */
package unnamed;

public abstract class ObservableModel {
    public transient BitmaskList observer;

    public final void notifyChange(int i) {
        BitmaskList bitmaskList;
        synchronized (this) {
            bitmaskList = this.observer;
            if (bitmaskList == null) {
                return;
            }
        }
        bitmaskList.removeMarked(this, i);
    }
}
