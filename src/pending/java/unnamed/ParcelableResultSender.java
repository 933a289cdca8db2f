package unnamed;

import android.os.Parcel;

public final class ParcelableResultSender implements RemoteInvocation {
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
            com.google.android.gms.common.internal.a gmsClient = (ServiceClient) client;
            TaskResultSink resultSink = (TaskResultSink) result;
            BinderSession binderSession = (ServiceBinderProxy) gmsClient.q();
            Parcel parcelObtain = Parcel.obtain();
            parcelObtain.writeInterfaceToken(binderSession.descriptor);
            int marker = ParcelSupport.marker;
            IntListParcelable intListParcelable = (IntListParcelable) this.value;
            if (intListParcelable == null) {
                parcelObtain.writeInt(0);
            } else {
                parcelObtain.writeInt(1);
                intListParcelable.writeToParcel(parcelObtain, 0);
            }
            try {
                binderSession.remote.transact(1, parcelObtain, null, 1);
            } finally {
                parcelObtain.recycle();
            }
            resultSink.set(null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as RemoteException) unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
