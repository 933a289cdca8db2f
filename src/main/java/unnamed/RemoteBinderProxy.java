/*
 * Passes a binder, a string and an int straight to RemoteInterfaceProxy and adds nothing else.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderProxy extends RemoteInterfaceProxy {
    public RemoteBinderProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
