/*
 * Navigation action that pops the back stack in a graph, carrying an optional destination id and
 * two flags, inclusive and finishActivityOnLastBackStackEntry. It can be written to a Parcel, and
 * it has value-based equality and hashing plus a readable string form.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class PopBackStackInGraphDestination extends NavActionBase {
    /**
     * Reading back is delegated to the shared ParcelCreator, which must read the fields in the
     * order writeToParcel writes them.
     */
    public static final Parcelable.Creator<PopBackStackInGraphDestination> CREATOR = new ParcelCreator(10);
    public final Integer destinationId;
    public final boolean inclusive;
    public final boolean finishActivityOnLastBackStackEntry;

    /**
     * Defaults to no destination, with both flags false.
     */
    public PopBackStackInGraphDestination() {
        this(null, false, false);
    }

    public PopBackStackInGraphDestination(Integer destinationId, boolean inclusive, boolean finishActivityOnLastBackStackEntry) {
        this.destinationId = destinationId;
        this.inclusive = inclusive;
        this.finishActivityOnLastBackStackEntry = finishActivityOnLastBackStackEntry;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Layout: a presence int (0 for null, 1 for set), then the id only when it is set, then each
     * flag as 1 or 0; an id of 5 with flags true and false writes 1, 5, 1, 0.
     */
    public final void writeToParcel(Parcel out, int i) {
        Integer num = this.destinationId;
        if (num == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(num.intValue());
        }
        out.writeInt(this.inclusive ? 1 : 0);
        out.writeInt(this.finishActivityOnLastBackStackEntry ? 1 : 0);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PopBackStackInGraphDestination)) {
            return false;
        }
        PopBackStackInGraphDestination popBackStackInGraphDestination = (PopBackStackInGraphDestination) obj;
        return Intrinsics.areEqual(this.destinationId, popBackStackInGraphDestination.destinationId) && this.inclusive == popBackStackInGraphDestination.inclusive && this.finishActivityOnLastBackStackEntry == popBackStackInGraphDestination.finishActivityOnLastBackStackEntry;
    }

    public final int hashCode() {
        Integer num = this.destinationId;
        // Standard 31-multiplier mix; a null id with inclusive true and the other flag false gives
        // (0*31+1)*31+0 = 31.
        return ((((num == null ? 0 : num.hashCode()) * 31) + (this.inclusive ? 1 : 0)) * 31) + (this.finishActivityOnLastBackStackEntry ? 1 : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PopBackStackInGraph(destinationId=");
        sb.append(this.destinationId);
        sb.append(", inclusive=");
        sb.append(this.inclusive);
        sb.append(", finishActivityOnLastBackStackEntry=");
        sb.append(this.finishActivityOnLastBackStackEntry);
        sb.append(")");
        return sb.toString();
    }
}
