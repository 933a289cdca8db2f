/*
 * Recreates saved states from a parcel as one of two types, chosen by kind.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of saved view states; kind 3 makes a SavedState, kind 8 a FlagParcelable.
 */
public final class StateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source, ClassLoader loader) {
        if (this.kind == 3) {
            return new SavedState(source, loader);
        }
        // Every kind other than 3, not just 8, lands here.
        return new FlagParcelable(source, loader);
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        // The form without a loader takes the same branch with a null loader.
        return createFromParcel(source, null);
    }

    @Override
    public final Object[] newArray(int size) {
        // Branches on kind exactly as createFromParcel does, so the array type matches the objects
        // it creates.
        if (this.kind == 3) {
            return new SavedState[size];
        }
        return new FlagParcelable[size];
    }
}
