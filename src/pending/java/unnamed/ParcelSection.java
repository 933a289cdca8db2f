/*
 * Reads and writes fields in a Parcel as records made of a size int, a field id int and the
 * payload, where the size counts from the size int itself. beginField writes both header ints and
 * back-fills the previous field's size when the next one begins; seekToField walks records forward
 * by those sizes. Sub-sections share the parent's three maps and indent their prefix by two
 * spaces.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelSection extends BaseSection {
    public final SparseIntArray offsets = new SparseIntArray();
    /**
     * -1 means no field has been begun, so beginField has nothing to back-fill.
     */
    public int currentField = -1;
    public int fieldId = -1;
    public final Parcel parcel;
    public final int start;
    public final int end;
    public int nextRead;
    public final String prefix;

    public ParcelSection(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new FastMap(), new FastMap(), new FastMap());
    }

    public ParcelSection(Parcel parcel, int i, int i2, String str, FastMap fastMap, FastMap fastMap2, FastMap fastMap3) {
        super(fastMap, fastMap2, fastMap3);
        this.parcel = parcel;
        this.start = i;
        this.end = i2;
        this.nextRead = i;
        this.prefix = str;
    }

    @Override
    public final ParcelSection createSubSection() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int i = this.nextRead;
        if (i == this.start) {
            i = this.end;
        }
        // The sub-section runs from the current position to the end of the last record read, or to
        // this section's end when nothing has been read yet.
        return new ParcelSection(parcel, dataPosition, i, ViewVisibilityUtils.appendTwoAndBuild(new StringBuilder(), this.prefix, "  "), this.metaMap, this.dataMap, this.sizeMap);
    }

    @Override
    public final boolean seekToField(int i) {
        while (true) {
            if (this.nextRead >= this.end) {
                return this.fieldId == i;
            }
            int i3 = this.fieldId;
            if (i3 == i) {
                return true;
            }
            if (String.valueOf(i3).compareTo(String.valueOf(i)) > 0) {
                return false;
            }
            Parcel parcel = this.parcel;
            parcel.setDataPosition(this.nextRead);
            int readInt = parcel.readInt();
            this.fieldId = parcel.readInt();
            // Example: a record at 100 with size 20 moves nextRead to 120, where the next record
            // starts.
            this.nextRead += readInt;
        }
    }

    @Override
    public final void beginField(int i) {
        int i2 = this.currentField;
        SparseIntArray sparseIntArray = this.offsets;
        Parcel parcel = this.parcel;
        if (i2 >= 0) {
            // Back-fill the size of the previous field
            int i3 = sparseIntArray.get(i2);
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(i3);
            // Example: a field begun at 100 whose 8 header bytes and 12 payload bytes end at 120
            // gets the size 20 written at 100.
            parcel.writeInt(dataPosition - i3);
            parcel.setDataPosition(dataPosition);
        }
        this.currentField = i;
        sparseIntArray.put(i, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(i);
    }
}
