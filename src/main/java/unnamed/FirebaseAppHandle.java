/*
 * Holds an application context together with a deleted flag that checkNotDeleted turns into an
 * IllegalStateException.
 */
package unnamed;

import android.content.Context;

/**
 * The messaging app instance: its application context, usable until the instance is deleted.
 */
public final class FirebaseAppHandle {
    public final Context applicationContext;
    /**
     * Public and false at first; nothing in this class sets it.
     */
    public boolean deleted;

    public FirebaseAppHandle(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public final void checkNotDeleted() {
        if (this.deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
