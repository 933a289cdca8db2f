/*
 * Saved view state that adds a timestamp and a boolean flag to the parent's state; writeToParcel
 * serializes them, and CREATOR builds instances from parcels.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class TimedParcel extends View.BaseSavedState {
    public static final Parcelable.Creator<TimedParcel> CREATOR = new ParcelCreator(28);
    public long timestamp;
    public boolean flag;

    public TimedParcel(Parcelable parcelable) {
        super(parcelable);
    }

    @Override // android.view.View.BaseSavedState, android.view.AbsSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeLong(this.timestamp);
        // The flag is written as an int, 1 for true and 0 for false, after the long, so a reader
        // must take them in that order.
        parcel.writeInt(this.flag ? 1 : 0);
    }

    public TimedParcel(Parcel parcel) {
        super(parcel);
    }
}
