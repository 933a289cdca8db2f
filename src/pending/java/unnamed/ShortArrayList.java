/*
 * Growable store of short values with a separate size counter; build returns a ShortArrayHolder
 * over a copy trimmed to size.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class ShortArrayList extends GrowableBuffer {

    public int size;
    public short[] data;

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final void ensureCapacity(int capacity) {
        short[] currentData = data;
        if (currentData.length < capacity) {
            // Grows to double the current length, or to the requested capacity if that is larger.
            // A length of 8 with a request of 10 gives 16, and a request of 20 gives 20.
            int newSize = currentData.length * 2;
            int resultSize = capacity < newSize ? newSize : capacity;
            short[] resized = Arrays.copyOf(currentData, resultSize);
            Intrinsics.checkNotNullExpressionValue(resized, "copyOf(this, newSize)");
            data = resized;
        }
    }

    @Override
    public final Object build() {
        short[] resultArray = Arrays.copyOf(data, size);
        Intrinsics.checkNotNullExpressionValue(resultArray, "copyOf(this, newSize)");
        return new ShortArrayHolder(resultArray);
    }
}
