/*
 * Handles incoming binder calls for a status callback interface. Only transaction code 1 is
 * handled: its Parcel is read as one Status, checked for being fully consumed, and passed with the
 * held result to a static helper. Any other code returns false.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public final class StatusCallbackStub extends TransactionStub {

    public final SettableResult callback;

    public StatusCallbackStub(SettableResult settableResult) {
        super("com.google.android.gms.common.api.internal.IStatusCallback", 0);
        this.callback = settableResult;
    }

    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            return false;
        }

        Status status = (Status) ParcelReader.readTyped(parcel, Status.CREATOR);
        ParcelReader.ensureFullyRead(parcel);
        D30.v0(status, this.callback);

        return true;
    }
}
