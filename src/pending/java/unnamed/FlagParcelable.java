/*
 * Saved state that adds one boolean flag to ParcelableState, written as int 1 or 0 after the
 * superclass data and read back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagParcelable
extends ParcelableState {
    public static final Parcelable.Creator<FlagParcelable> CREATOR = new StateCreator(8);
    public boolean flag;

    public FlagParcelable(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        classLoader = classLoader == null ? FlagParcelable.class.getClassLoader() : classLoader;
        // Any stored int other than 1 reads back as false.
        boolean flagValue = parcel.readInt() == 1;
        this.flag = flagValue;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.flag ? 1 : 0);
    }

    public FlagParcelable(Parcelable superState) {
        super(superState);
    }
}
