package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/**
 * Growable buffer of longs whose filled part {@link #a()} wraps in a {@code qX0}.
 */
public final class LongArrayBuilder extends wy0 {

    public long[] values;
    public int size;

    /**
     * Grows the buffer to at least {@code requested}, doubling it when that is larger.
     */
    @Override
    public final void b(final int requested) {
        // A buffer already large enough is left alone. For example, length 4 with requested 5
        // becomes 8, and requested 20 becomes 20.
        if (values.length < requested) {
            long[] grown = Arrays.copyOf(values, requested < 2 * values.length
                ? 2 * values.length : requested);
            Intrinsics.checkNotNullExpressionValue(grown, "copyOf(this, newSize)");
            values = grown;
        }
    }

    @Override
    public final int d() {
        return size;
    }

    @Override
    public final Object a() {
        // Copies only the first size values, so later writes to values do not change the result.
        long[] result = Arrays.copyOf(values, size);
        Intrinsics.checkNotNullExpressionValue(result, "copyOf(this, newSize)");
        return new qX0(result);
    }
}
