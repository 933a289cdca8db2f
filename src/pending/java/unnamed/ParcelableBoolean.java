package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public final class ParcelableBoolean extends gg implements Parcelable, Serializable {
    public static final Parcelable.Creator<ParcelableBoolean> CREATOR = new IndexedCreator(14);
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
        if (flag != this.flag) {
            this.flag = flag;
            nz0 callbacks;
            synchronized (this) {
                callbacks = this.a_2;
                if (callbacks == null) {
                    return;
                }
            }
            // Notify the registered callbacks outside the lock
            callbacks.b(this, 0);
        }
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeInt((int)(flag ? 1 : 0));
    }
}
