package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved view state holding a single boolean flag.
 */
public final class BooleanSavedState extends View.BaseSavedState {
    //region Members
    public static final Parcelable.Creator<BooleanSavedState> CREATOR = new SavedStateCreator(4);

    public final boolean checked;
    //endregion

    //region Constructor
    public BooleanSavedState(Parcelable superState, boolean checked) {
        super(superState);
        this.checked = checked;
    }

    /**
     * Reads fields in the order writeToParcel writes them: superclass state first, then one byte
     * for the flag.
     */
    public BooleanSavedState(Parcel parcel) {
        super(parcel);
        // Any nonzero byte reads as true; writeToParcel only ever writes 0 or 1.
        checked = parcel.readByte() != 0;
    }
    //endregion

    //region Parcelable methods

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        //noinspection NumericCastThatLosesPrecision
        out.writeByte((byte) (checked ? 1 : 0));
    }
    //endregion
}
