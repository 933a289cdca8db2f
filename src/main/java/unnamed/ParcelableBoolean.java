/*
 * Data-binding boolean that is also Parcelable: setFlag notifies observers only when the value
 * actually changes, and writeToParcel stores the flag as the int 1 or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

public final class ParcelableBoolean extends BaseObservable implements Parcelable, Serializable {
    public static final Parcelable.Creator<ParcelableBoolean> CREATOR = new ParcelCreator(14);
    public boolean flag;

    public ParcelableBoolean(final boolean bl) {
        super();
        flag = bl;
    }
    
    @Override
    public final int describeContents() {
        return 0;
    }
    
    public final void setFlag(final boolean flag) {
        // Setting the value it already holds fires no notification, so repeated sets of the same
        // value stay silent.
        if (flag != this.flag) {
            this.flag = flag;
            // Notify the registered callbacks
            notifyChange();
        }
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeInt((int)(flag ? 1 : 0));
    }
}
