/*
 * Stand-in for the Play licensing library's service interface (the library is not served): the
 * binder interface of the licensing service (its descriptor is the binder protocol's interface name).
 */
package com.google.android.vending.licensing;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILicensingService extends IInterface {

    String DESCRIPTOR = ILicensingService.class.getName();
    int TRANSACTION_CHECK_LICENSE = IBinder.FIRST_CALL_TRANSACTION;

    void checkLicense(long nonce, String packageName, IInterface listener) throws RemoteException;

    /** The client side of a bound service: writes the call as the service reads it. */
    final class Proxy implements ILicensingService {
        private final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void checkLicense(long nonce, String packageName, IInterface listener) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeLong(nonce);
                data.writeString(packageName);
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                remote.transact(TRANSACTION_CHECK_LICENSE, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        }
    }
}
