/*
 * Holds a list of protobuf wire-format fields as parallel arrays of tags and values, with count
 * marking how many slots are in use. Each tag carries the field number above its low three bits
 * and the wire type in them, and the type decides the value's class. Varint and 64-bit fixed
 * values are Long, length-delimited values are ByteString, groups are nested sets and 32-bit fixed
 * values are Integer. getSerializedSize caches its total, writeTo emits fields in insertion order,
 * and equals and hashCode look only at the first count slots.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSetLite {
    /**
     * The shared empty instance is not mutable, so addField on it throws.
     */
    public static final UnknownFieldSetLite DEFAULT_INSTANCE = new UnknownFieldSetLite(0, new int[0], new Object[0], false);

    public int count;

    public boolean mutable;
    /**
     * -1 means not yet computed; any other value is returned as is by getSerializedSize.
     */
    public int serializedSize = -1;

    public int[] tags;

    public Object[] values;

    public UnknownFieldSetLite(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    /**
     * Grows only when the arrays are too short. The new length is count * 1.5 when that covers the
     * request, else the request itself, and never less than 8. With count 10 and minCapacity 11,
     * 10 / 2 + 10 = 15 covers 11, so both arrays become 15 long.
     */
    public final void ensureCapacity(int minCapacity) {
        if (minCapacity > this.tags.length) {
            int newCapacity = this.count /2 + this.count;
            if (newCapacity >= minCapacity) {
                minCapacity = newCapacity;
            }

            if (minCapacity < 8) {
                minCapacity = 8;
            }

            this.tags = Arrays.copyOf(this.tags, minCapacity);
            this.values = Arrays.copyOf(this.values, minCapacity);
        }
    }



    public final int getSerializedSize() {
        int cached = this.serializedSize;
        if(cached != -1) {
            return cached;
        }

        int i = 0;
        int size = 0;
        while(i < this.count) {
            int tag = this.tags[i];
            // The field number is the tag shifted right by three, and the low three bits pick the
            // wire type; tag 26 is field 3 with type 2.
            int fieldNumber = tag >>> 3;
            switch(tag & 7) {
                case 0: {
                    size = CodedOutput.computeUInt64Size(fieldNumber, (((Long)this.values[i]).longValue())) + size;
                    break;
                }
                case 1: {
                    // Fixed-width types are sized from the field number alone, so their values are
                    // not read.
                    size = CodedOutput.computeFixed64Size(fieldNumber) + size;
                    break;
                }
                case 2: {
                    size = CodedOutput.computeBytesSize(fieldNumber, (ByteString)this.values[i]) + size;
                    break;
                }
                case 3: {
                    // A group costs its nested size plus a start tag and an end tag, so the tag
                    // size is counted twice.
                    size = ((UnknownFieldSetLite)this.values[i]).getSerializedSize() + CodedOutput.computeTagSize(fieldNumber) * 2 + size;
                    break;
                }
                case 5: {
                    size = CodedOutput.computeFixed32Size(fieldNumber) + size;
                    break;
                }
                default: {
                    // Any other wire type, 4, 6 or 7, is rejected.
                    throw new IllegalStateException(ProtocolErrors.invalidWireType());
                }
            }

            ++i;
        }

        this.serializedSize = size;
        return size;
    }

    /**
     * The first argument is stored as the whole tag, so it must already carry the wire type in its
     * low three bits.
     */
    public final void addField(int fieldNumber, Object value) {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
        ensureCapacity(this.count + 1);
        this.tags[this.count] = fieldNumber;
        this.values[this.count] = value;
        ++this.count;
    }


    public final void writeTo(CompatHolder writer) throws IOException {
        if (this.count == 0) {
            return;
        }

        // Dereferencing the writer makes a null writer fail before any field is written.
        writer.getClass();
        int i = 0;
        while (i < this.count) {
            int tag = this.tags[i];
            Object value = this.values[i];

            switch (tag & 7) { // wire type
                case 0:
                    writer.writeInt64(tag >>> 3, ((Long) value).longValue());
                    break;
                case 1:
                    writer.writeFixed64(tag >>> 3, ((Long) value).longValue());
                    break;
                case 2:
                    writer.writeMessage(tag >>> 3, ((ByteString) value));
                    break;
                case 3:
                    // A group is written inline between a start tag of type 3 and an end tag of
                    // type 4; the raw tags go straight to the CodedOutput behind the writer.
                    int fieldNumber = tag >>> 3;
                    CodedOutput output = (CodedOutput) writer.target;
                    output.writeTag(fieldNumber, 3);
                    ((UnknownFieldSetLite) value).writeTo(writer);
                    output.writeTag(fieldNumber, 4);
                    break;

                case 5:
                    writer.writeFixed32(tag >>> 3, ((Integer) value).intValue());
                    break;

                default:
                    throw new RuntimeException(ProtocolErrors.invalidWireType());
            }
            ++i;
        }
    }





    @Override
    public final boolean equals(Object equals) {
        if (this == equals) {
            return true;
        }

        if (equals == null) {
            return false;
        }

        if (!(equals instanceof UnknownFieldSetLite)) {
            return false;
        }

        UnknownFieldSetLite other = (UnknownFieldSetLite) equals;
        // Sets with different counts differ at once; otherwise only the first count slots are
        // compared, so spare capacity left by ensureCapacity has no effect.
        if (this.count == other.count) {
            // Compare the tags first.
            int[] tags = this.tags;
            int[] otherTags = other.tags;
            for (int i = 0; i < this.count; i++) {
                if (tags[i] != otherTags[i]) {
                    return false;
                }
            }

            // Now perform a deep equals for the values.
            Object[] values = this.values;
            Object[] otherValues = other.values;
            for (int i = 0; i < this.count; i++) {
                if (!values[i].equals(otherValues[i])) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }




    @Override
    public final int hashCode() {
        // Mixes count, then the tags, then the values, over the same first count slots that equals
        // compares, so equal sets hash alike.
        int result = 17;
        result = ((result * 31) + this.count);

        // Also compute the hash code for each field from position 0 to count - 1.
        int[] tags = this.tags;
        int hashCode = 17;
        for (int i = 0, n = count; i < n; i++) {
            hashCode = (hashCode * 31) + tags[i];
        }
        result = ((result * 31) + hashCode);

        Object[] values = this.values;
        hashCode = 17;
        for (int i = 0, n = count; i < n; i++) {
            hashCode = (hashCode * 31) + values[i].hashCode();
        }
        result = ((result * 31) + hashCode);

        return result;
    }

}
