/*
 * Saves a checked flag on top of the superclass view state. writeToParcel writes it after the
 * superclass data and the parcel constructor reads it after the superclass data, so the two orders
 * must match. true is stored as 1 and false as 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends androidx.customview.view.AbsSavedState {

    public static final Parcelable.Creator<SavedState> CREATOR = new StateCreator(3);

    public boolean checked;

    public SavedState(Parcelable superState) {
        super(superState);
    }

    public SavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        checked = source.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(checked ? 1 : 0);
    }
}
