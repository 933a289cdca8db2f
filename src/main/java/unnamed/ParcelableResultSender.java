/*
 * Sends one request to a bound service: writes the service's interface token and an optional
 * parcelable into a parcel, makes a one-way binder call, then completes the result holder with
 * null.
 */
package unnamed;

import android.os.Parcel;

import java.util.function.BiConsumer;

public final class ParcelableResultSender implements BiConsumer {
    public final Object value;

    public ParcelableResultSender() {
        this.value = new DefaultRequest();
    }

    public ParcelableResultSender(Object value) {
        this.value = value;
    }

    @Override
    public void accept(Object client, Object result) {
        try {
            ServiceClient gmsClient = (ServiceClient) client;
            SettableResult resultSink = (SettableResult) result;
            BinderSession binderSession = (BinderSession) gmsClient.getService();
            Parcel parcelObtain = Parcel.obtain();
            parcelObtain.writeInterfaceToken(binderSession.descriptor);
            IntListParcelable intListParcelable = (IntListParcelable) this.value;
            if (intListParcelable == null) {
                // A 0 flag marks a missing request; 1 is followed by the parcelable's own data.
                parcelObtain.writeInt(0);
            } else {
                parcelObtain.writeInt(1);
                intListParcelable.writeToParcel(parcelObtain, 0);
            }
            try {
                // Transaction code 1 with flag 1 (one-way): no reply parcel is passed, and the
                // call returns without waiting for the service.
                binderSession.remote.transact(1, parcelObtain, null, 1);
            } finally {
                parcelObtain.recycle();
            }
            // The result is set only after the transaction returns without throwing.
            resultSink.set(null);
        } catch (Throwable throwable) {
            // Any failure, checked or unchecked, leaves this method as it was thrown rather than
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as RemoteException) unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
