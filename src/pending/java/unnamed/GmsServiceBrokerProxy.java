/*
 * Client-side binder proxy that sends a service request to a remote service broker. The call
 * writes the interface token and the callback binder, then a 1 that marks a parcelable as present,
 * then the request. It sends everything as transaction code 46 and rethrows any exception the
 * remote side reports in the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class GmsServiceBrokerProxy implements IInterface {
	public final IBinder remote;

	public GmsServiceBrokerProxy(IBinder remote) {
		this.remote = remote;
	}

	public final void getService(BrokerCallbacks callback, ServiceRequest request) {
		try {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
				data.writeStrongBinder(callback);
				// The 1 tells the receiver that a non-null parcelable follows.
				data.writeInt(1);
				CreatorFactory.writeToParcel(request, data, 0);
				this.remote.transact(46, data, reply, 0);
				// Throws here if the remote side wrote an exception into the reply.
				reply.readException();
			} finally {
				// Both parcels are recycled even when transact or readException throws.
				reply.recycle();
				data.recycle();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final IBinder asBinder() {
		return this.remote;
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
