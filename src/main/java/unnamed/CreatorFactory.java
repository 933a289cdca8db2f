/*
 * createFromParcel works out where the outer object ends, then reads fields up to that point,
 * choosing each by the low 16 bits of its header. After each field the position jumps to that
 * field's end, so unknown fields are skipped and short reads leave no offset. Only kind 6 exists;
 * other kinds throw.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Rebuilds a safe parcelable from a parcel; kind picks the type. Kind 6 reads an IntListParcelable
 * in the frame DialogUtils writes: one outer field holding field 1 (the version) and field 2 (the
 * int list).
 */
public final class CreatorFactory implements Parcelable.Creator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 6: {
                int end = fieldEnd(parcel, parcel.readInt());
                int version = 0;
                ArrayList items = null;
                // A missing field 1 leaves version at 0, a missing field 2 leaves items null, and
                // a repeated field overwrites the earlier one.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    int fieldEnd = fieldEnd(parcel, header);
                    switch (header & 0xFFFF) {
                        case 1:
                            version = parcel.readInt();
                            break;
                        case 2:
                            int count = parcel.readInt();
                            items = new ArrayList(count);
                            for (int i = 0; i < count; i++) {
                                items.add(parcel.readInt());
                            }
                            break;
                        default:
                            break;
                    }
                    parcel.setDataPosition(fieldEnd);
                }
                // Jumping to the outer end leaves the parcel just past this object for the next
                // reader.
                parcel.setDataPosition(end);
                return new IntListParcelable(items, version);
            }
            default:
                throw new IllegalArgumentException("No parcelable of kind " + this.kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 6:
                return new IntListParcelable[size];
            default:
                throw new IllegalArgumentException("No parcelable of kind " + this.kind);
        }
    }

    /** Where the field whose header was just read ends: the size is in the header's high half, or in the next int. */
    private static int fieldEnd(Parcel parcel, int header) {
        // The unsigned shift keeps the size in 0..65535. Example: header 0x00040001 is field 1
        // with 4 bytes. A high half of 0xFFFF means the real size follows in the next int, and the
        // end is counted from after that int.
        int size = header >>> 16;
        if (size == 0xFFFF) {
            size = parcel.readInt();
        }
        return parcel.dataPosition() + size;
    }
}
