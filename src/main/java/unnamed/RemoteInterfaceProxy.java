/*
 * Base for client-side Binder proxies. newRequestParcel starts a request stamped with the
 * interface descriptor, and transact sends it under a transaction code and returns the reply after
 * rethrowing any exception the remote side wrote. transact recycles the request parcel in every
 * case; the caller owns the returned reply and is responsible for it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteInterfaceProxy implements IInterface {
   public final int mode;
   public final IBinder remote;
   public final String descriptor;

   public RemoteInterfaceProxy(IBinder remote, String descriptor, int mode) {
      super();
      this.mode = mode;
      this.remote = remote;
      this.descriptor = descriptor;
   }

   public Parcel transact(Parcel data, int code) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.remote.transact(code, data, reply, 0);
         // readException rethrows an exception recorded by the remote side, so a reply that is
         // returned carries a normal result.
         reply.readException();
      } catch (RuntimeException e) {
         // On a runtime failure the reply is recycled here, because the caller never receives it.
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }

      return reply;
   }

   @Override
   public final IBinder asBinder() {
      switch (this.mode) {
         case 0:
            return this.remote;
         default:
            return this.remote;
      }
   }

   public Parcel newRequestParcel() {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(this.descriptor);
      return data;
   }
}
