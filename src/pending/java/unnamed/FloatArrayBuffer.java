/*
 * Growable float storage: b makes room, a returns the filled part as a new array, and d reports
 * the count.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class FloatArrayBuffer extends wy0 {
    public float[] data;
    public int size;

    @Override
    public final Object a() {
        float[] copyOf = Arrays.copyOf(this.data, this.size);
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
        return copyOf;
    }

    @Override
    public final void b(int i) {
        float[] fArr = this.data;
        // Grows to the larger of the request and double the length: length 4 with request 5 gives
        // 8, request 20 gives 20; size is left as it was.
        if (fArr.length < i) {
            int length = fArr.length * 2;
            if (i < length) {
                i = length;
            }
            fArr = Arrays.copyOf(fArr, i);
            Intrinsics.checkNotNullExpressionValue(fArr, "copyOf(this, newSize)");
        }
        this.data = fArr;
    }

    @Override
    public final int d() {
        return this.size;
    }
}
