/*
 * Holds an IBinder in a public field and returns it from asBinder.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy2 implements NotificationSideChannel {

    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
