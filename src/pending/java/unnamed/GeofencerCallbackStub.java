/*
 * Receives geofencing callback transactions over Binder under the interface descriptor attached in
 * the constructor. onTransact checks the descriptor and reads the fields each transaction code
 * carries. It then maps the status code into an accepted set and passes the resulting Status, with
 * the stored callback, to D30.v0. Codes 1 to 3 return true, and unknown codes return false.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class GeofencerCallbackStub extends Binder implements IInterface {
    public final SettableResult callback;

    public GeofencerCallbackStub(SettableResult s) {
        super();
        this.callback = s;
        // attachInterface lets queryLocalInterface in the same process return this object directly
        // instead of a proxy.
        this.attachInterface(this, "com.google.android.gms.location.internal.IGeofencerCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 0xFFFFFF, the last user transaction code, are system transactions and go to
        // Binder's own handling; if that declines, the switch falls to its default and returns
        // false. User codes must carry the matching descriptor, or enforceInterface throws a
        // SecurityException.
        if(code > 0xFFFFFF) {
            if(super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        switch(code) {
            case 1: {
                int statusCode = data.readInt();
                // The string array is read only to move past it in the parcel; its content is not
                // used.
                data.createStringArray();
                t61.b(data);

                // Unexpected status codes are reported as 13
                Status s;
                // Codes 0 and 1000 through 1005 pass through unchanged; for example, 7 or 1006
                // become 13.
                if(statusCode == 0 || statusCode >= 1000 && statusCode < 1006) {
                    s = new Status(statusCode, null, null, null);
                } else {
                    s = new Status(13, null, null, null);
                }

                D30.v0(s, this.callback);
                return true;
            }
            case 2: {
                int statusCode = data.readInt();
                data.createStringArray();
                t61.b(data);

                Status s;
                if(statusCode == 0 || statusCode >= 1000 && statusCode < 1006) {
                    s = new Status(statusCode, null, null, null);
                } else {
                    s = new Status(13, null, null, null);
                }

                D30.v0(s, this.callback);
                return true;
            }
            case 3: {
                int statusCode = data.readInt();
                Parcelable.Creator<PendingIntent> creator = PendingIntent.CREATOR;
                int marker = t61.a;
                // A zero int marks an absent PendingIntent, and any other value means one follows
                // and is built from the parcel. The PendingIntent is not passed on.
                PendingIntent pendingIntent = data.readInt() == 0 ? null : creator.createFromParcel(data);
                t61.b(data);

                Status s;
                if(statusCode == 0 || statusCode >= 1000 && statusCode < 1006) {
                    s = new Status(statusCode, null, null, null);
                } else {
                    s = new Status(13, null, null, null);
                }

                D30.v0(s, this.callback);
                return true;
            }
            default: {
                return false;
            }
        }
    }
}
