/*
 * Pairs a weakly held owner, which may be garbage collected, with a mutable id and dirty flag.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakOwnerRef {
    public WeakOwnerRef(int id, TrackedOwner owner) {
        this.owner = new WeakReference<>(owner);
        this.id = id;
    }

    public final WeakReference owner;
    public int id;
    public boolean dirty;
}
