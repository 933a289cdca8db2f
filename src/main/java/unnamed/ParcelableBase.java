/*
 * Fixes describeContents at 0 for every subclass; the method is final, so none can override it.
 */
package unnamed;

import android.os.Parcelable;

/**
 * A parcelable whose subclasses write their own fields; none holds file descriptors.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
