/*
 * Adds nothing to RemoteInterfaceProxy; the binder, descriptor and code go straight to its
 * constructor.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSession extends RemoteInterfaceProxy {
    public BinderSession(IBinder iBinder, String descriptor, int code) {
        super(iBinder, descriptor, code);
    }
}
