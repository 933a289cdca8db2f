/*
 * Stand-in for the Play licensing service (the store app can't be had here): a binder that takes
 * checkLicense calls and always answers NOT_LICENSED, with no signed data and no signature (there
 * is no key). The licence check of the app therefore stays refused. A test or the start binds it
 * in place of the store's service.
 */
package playlicensing;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.vending.licensing.ILicensingService;

public final class NotLicensedLicensingService extends Binder {

    /** The server response code for an app the user has not bought. */
    public static final int NOT_LICENSED = 0x1;
    private static final String LISTENER_DESCRIPTOR = "com.android.vending.licensing.ILicenseResultListener";

    public int checks;

    public NotLicensedLicensingService() {
        attachInterface(null, ILicensingService.DESCRIPTOR);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != ILicensingService.TRANSACTION_CHECK_LICENSE) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(ILicensingService.DESCRIPTOR);
        // The nonce and package name are read only to move past them and are then ignored, whereas
        // the Play licensing service signs both into the data it sends back.
        data.readLong();
        data.readString();
        IBinder listener = data.readStrongBinder();
        checks++;
        if (listener != null) {
            // The call is one-way: the service answers later, on its own turn, as the store does.
            new Handler(Looper.getMainLooper()).post(() -> answer(listener));
        }
        return true;
    }

    private static void answer(IBinder listener) {
        Parcel answer = Parcel.obtain();
        try {
            answer.writeInterfaceToken(LISTENER_DESCRIPTOR);
            answer.writeInt(NOT_LICENSED);
            answer.writeString(null);
            answer.writeString(null);
            listener.transact(IBinder.FIRST_CALL_TRANSACTION, answer, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            // The app is gone; nobody waits for the answer.
        } finally {
            answer.recycle();
        }
    }
}
