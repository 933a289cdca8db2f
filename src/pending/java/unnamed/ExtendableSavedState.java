/*
 * Saved view state that adds a map from string keys to Bundles on top of the parent state and
 * writes it to and reads it from a Parcel. writeToParcel stores the parent part first, then the
 * entry count, a String array of keys and a typed Bundle array, all in index order. The Parcel
 * constructor must read these back in exactly that order, and it pairs the two arrays into a new
 * map.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtendableSavedState extends ParcelableState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new SavedStateCreator(6);
    public final ValueMap states;

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        // A state built from a parent Parcelable starts with an empty map for callers to fill.
        this.states = new ValueMap();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ExtendableSavedState{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" states=");
        sb.append(this.states);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        ValueMap valueMap = this.states;
        int size = valueMap.size;
        parcel.writeInt(size);
        // Keys and values go into parallel arrays, so index i in each refers to the same entry;
        // for example, two entries give a count of 2 and two arrays of length 2.
        String[] strArr = new String[size];
        Bundle[] bundleArr = new Bundle[size];
        for (int i2 = 0; i2 < size; i2++) {
            strArr[i2] = (String) valueMap.keyAt(i2);
            bundleArr[i2] = (Bundle) valueMap.valueAt(i2);
        }
        parcel.writeStringArray(strArr);
        parcel.writeTypedArray(bundleArr, 0);
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int readInt = parcel.readInt();
        String[] strArr = new String[readInt];
        parcel.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[readInt];
        parcel.readTypedArray(bundleArr, Bundle.CREATOR);
        // The map is sized to the count read from the Parcel; a count of 0 yields empty arrays and
        // an empty map.
        this.states = new ValueMap(readInt);
        for (int i = 0; i < readInt; i++) {
            this.states.put(strArr[i], bundleArr[i]);
        }
    }
}
