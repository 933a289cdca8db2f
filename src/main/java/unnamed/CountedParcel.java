/*
 * Writes count after the view's own saved state, so a reader must take the base state first and
 * then one int.
 */
package unnamed;

import android.os.Parcel;
import android.view.View;

/**
 * Saved view state with a count.
 */
public final class CountedParcel extends View.BaseSavedState {
    public int count;

    public CountedParcel(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(count);
    }
}
