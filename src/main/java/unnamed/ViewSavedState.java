/*
 * Parcelable view state carrying a progress float and a mode int on top of the parent view's saved
 * state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class ViewSavedState
        extends AbsSavedState {
    public static final Parcelable.Creator<ViewSavedState> CREATOR = new ParcelCreator(26);
    public float progress;
    public int mode;

    public ViewSavedState(Parcelable superState) {
        super(superState);
    }

    public ViewSavedState(Parcel parcel) {
        // Reads in the order writeToParcel writes: super state, then progress, then mode; changing
        // one side without the other corrupts restored state.
        super((Parcelable) parcel.readParcelable(ViewSavedState.class.getClassLoader()));
        this.progress = parcel.readFloat();
        this.mode = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.progress);
        dest.writeInt(this.mode);
    }
}
