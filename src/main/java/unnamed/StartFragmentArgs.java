/*
 * Parcelable value for a navigation action that pairs an action id with its argument Bundle, given
 * directly or read from a NavDirections. Equality and hashing use both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import androidx.navigation.NavDirections;
import android.os.Parcel;
import android.os.Parcelable;

public final class StartFragmentArgs extends NavActionBase {

    public static final Parcelable.Creator<unnamed.StartFragmentArgs> CREATOR = new ParcelCreator(11);

    public final int actionId;

    public final Bundle args;

    public StartFragmentArgs(int actionId, Bundle args) {
        this.actionId = actionId;
        this.args = args;
    }

    public StartFragmentArgs(NavDirections directions) {
        this(directions.getActionId(), directions.getArguments());
    }

    @Override
    public final boolean equals(Object o)
    {
        if(this == o) return true;
        if(!(o instanceof StartFragmentArgs)) return false;
        unnamed.StartFragmentArgs other = (unnamed.StartFragmentArgs)o;
        if(this.actionId != other.actionId) return false;
        // Bundle does not override equals, so args match only when they are the same object or
        // both null.
        if(!Intrinsics.areEqual(args, other.args)) return false;
        return true;
    }

    @Override
    public final int hashCode()
    {
        int result = Integer.hashCode(actionId);
        result = 31 * result;
        Bundle bundle = args;
        // A null bundle adds 0, so actionId 3 with no args hashes to 31 * 3 = 93.
        result = result + (bundle == null ? 0 : bundle.hashCode());
        return result;
    }

    @Override
    public final String toString()
    {
        return "StartFragment(actionId=" + actionId + ", args=" + args + ")";
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        Intrinsics.checkNotNullParameter(out, "out");
        // CREATOR must read the id first and then the bundle.
        out.writeInt(actionId);
        out.writeBundle(args);
    }
}
