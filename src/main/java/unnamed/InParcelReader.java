/*
 * Restores a saved back-stack entry from a parcel.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

/**
 * A saved back-stack entry read from a parcel: its id, destination, arguments and saved state.
 */
public final class InParcelReader {
    public final String id;
    public final int destinationId;
    public final Bundle args;
    public final Bundle savedState;

    public InParcelReader(Parcel inParcel) {
        // Fields are read in the order they were written: id, destination, arguments, saved state;
        // reading out of order misreads the parcel.
        this.id = inParcel.readString();
        this.destinationId = inParcel.readInt();
        // This class's loader lets the bundles unparcel app classes.
        this.args = inParcel.readBundle(InParcelReader.class.getClassLoader());
        this.savedState = inParcel.readBundle(InParcelReader.class.getClassLoader());
    }
}
