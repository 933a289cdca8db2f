/*
 * Collects ints in a backing array that grows on demand and freezes the filled part into an
 * ImmutableIntArray.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class IntGrowableList extends GrowableBuffer {
    public int[] elements;
    public int size = 0;

    @Override
    public final Object build() {
        // Only the first size elements are copied, so spare capacity never reaches the result.
        int[] copy = Arrays.copyOf(this.elements, this.size);
        Intrinsics.checkNotNullExpressionValue(copy, "copyOf(this, newSize)");
        return new ImmutableIntArray(copy);
    }

    @Override
    public final void ensureCapacity(int i) {
        int[] iArr = this.elements;
        if (iArr.length < i) {
            // Capacity at least doubles. For example, length 4 needing 5 grows to 8, and length 8
            // needing 11 grows to 11.
            int length = iArr.length * 2;
            if (i >= length) {
                length = i;
            }
            int[] copy = Arrays.copyOf(iArr, length);
            Intrinsics.checkNotNullExpressionValue(copy, "copyOf(this, newSize)");
            this.elements = copy;
        }
    }

    @Override
    public final int size() {
        return this.size;
    }
}
