/*
 * Parcelable holding a name and a string list. It is created through CreatorFactory with selector
 * 9 and written as numbered fields inside an outer header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ItemListParcelable extends ParcelableBase {
    public static final Parcelable.Creator<ItemListParcelable> CREATOR = new CreatorFactory(9);
    public final List items;
    public final String name;

    public ItemListParcelable(String name, ArrayList items) {
        this.items = items;
        this.name = name;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int saved = DialogUtils.beginHeader(parcel, 20293);
        List list = this.items;
        // A null list writes nothing for field 1, while field 2 is always passed to writeString;
        // the outer header is closed last with the position saved at its start.
        if (list != null) {
            int saved2 = DialogUtils.beginHeader(parcel, 1);
            parcel.writeStringList(list);
            DialogUtils.finishHeader(parcel, saved2);
        }
        DialogUtils.writeString(parcel, 2, this.name);
        DialogUtils.finishHeader(parcel, saved);
    }
}
