/*
 * Client side of a binder interface: each getter sends its transaction code from DataMigrationStub
 * to the remote binder and reads one string back. The shared helper writes the interface token,
 * transacts, rethrows any exception the remote side reported, and recycles both parcels. remote
 * must be set before any call.
 */
package unnamed;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Calls the migration service of another process through its binder. */
public final class DataMigrationProxy implements IDataMigration {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public String getSasSha1() throws RemoteException {
        return callForString(DataMigrationStub.TRANSACTION_GET_SAS_SHA1);
    }

    @Override
    public String getAppSha1() throws RemoteException {
        return callForString(DataMigrationStub.TRANSACTION_GET_APP_SHA1);
    }

    @Override
    public Uri getNotesDatabaseUri() throws RemoteException {
        String uri = callForString(DataMigrationStub.TRANSACTION_GET_NOTES_DATABASE_URI);
        // A null string in the reply gives a null Uri instead of being parsed.
        return uri == null ? null : Uri.parse(uri);
    }

    private String callForString(int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DataMigrationStub.DESCRIPTOR);
            // Flag 0 makes a blocking two-way call that returns once the reply parcel is filled.
            remote.transact(code, data, reply, 0);
            // The reply begins with the exception header, so readException must come before
            // readString.
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
