/*
 * A byte buffer whose data array may hold more room than the length bytes in use; ensureCapacity
 * enlarges that array, size reports length, and toArray hands out a copy cut to length.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class ByteArrayBuffer extends GrowableBuffer {
    public byte[] data;
    public int length;

    @Override
    public final Object toArray() {
        // Cutting to length leaves the spare capacity out of the copy.
        byte[] copyOf = Arrays.copyOf(this.data, this.length);
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
        return copyOf;
    }

    @Override
    public final void ensureCapacity(int i) {
        byte[] bArr = this.data;
        // The buffer grows to the larger of the request and double its size. From 8, asking 10
        // gives 16 and asking 40 gives 40.
        if (bArr.length < i) {
            int length = bArr.length * 2;
            if (i < length) {
                i = length;
            }
            // The new tail is zero-filled, and length stays unchanged.
            byte[] copyOf = Arrays.copyOf(this.data, i);
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
            this.data = copyOf;
        }
    }

    @Override
    public final int size() {
        return this.length;
    }
}
