/*
 * Binder-side receiver for the licensing result callback. Construction registers the descriptor
 * and schedules a timeout task on the helper's handler 10000 ms later. Each incoming result call
 * is unpacked and posted to that same handler as a LicenseResultTask, together with this stub, so
 * result handling and the timeout run on the handler's thread. Codes other than 1 and 1598968902
 * go to Binder's default handling.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class LicenseResultListenerStub extends Binder implements IInterface {
    public final RefreshRequest callback;
    public final DispatchTask timeoutTask;
    public final RefreshHelper helper;

    public LicenseResultListenerStub(RefreshHelper refreshHelper, RefreshRequest refreshRequest) {
        this.helper = refreshHelper;
        attachInterface(this, "com.android.vending.licensing.ILicenseResultListener");
        this.callback = refreshRequest;
        this.timeoutTask = new DispatchTask(1, this);
        refreshHelper.handler.postDelayed(this.timeoutTask, 10000L);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 1) {
            if (i != 1598968902) {
                return super.onTransact(i, parcel, parcel2, i2);
            }
            parcel2.writeString("com.android.vending.licensing.ILicenseResultListener");
            return true;
        }
        parcel.enforceInterface("com.android.vending.licensing.ILicenseResultListener");
        // Java evaluates arguments left to right, so the parcel is read as int, string, string,
        // which must match the order the sender wrote them.
        this.helper.handler.post(new LicenseResultTask(this, parcel.readInt(), parcel.readString(), parcel.readString()));
        return true;
    }
}
