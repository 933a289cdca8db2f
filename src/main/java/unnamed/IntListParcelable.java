/*
 * Parcelable holding a version number and a list, written as one header-framed block.
 * writeToParcel opens the block with beginHeader, writes field 1 as a 4-byte int holding version
 * and field 2 as the list, then closes the block with endHeader using the position beginHeader
 * returned. CREATOR comes from a shared factory selected by 6.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class IntListParcelable extends ParcelableBase {
    public static final Parcelable.Creator<IntListParcelable> CREATOR = new CreatorFactory(6);
    public final int version;
    public List items;

    public IntListParcelable(List list, int version) {
        this.version = version;
        this.items = list;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginHeader = DialogUtils.beginHeader(parcel, 20293);
        DialogUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        DialogUtils.writeList(parcel, 2, this.items);
        DialogUtils.endHeader(parcel, beginHeader);
    }
}
