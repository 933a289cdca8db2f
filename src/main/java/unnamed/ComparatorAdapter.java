/*
 * Adapts a Kotlin function into a java.util.Comparator, choosing by kind whether the function
 * compares directly or selects keys.
 */
package unnamed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A Comparator over a Kotlin function: kind 0 calls a two-argument compare function, any other
 * kind compares the keys that a one-argument selector picks (nulls first).
 */
public final class ComparatorAdapter implements Comparator {
    public final Object function;
    public final int kind;

    public ComparatorAdapter(Object function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        if (kind == 0) {
            // The compare function may return any Number; only its intValue counts.
            return ((Number) ((Function2) function).invoke(first, second)).intValue();
        }
        Function1 selector = (Function1) function;
        // Keys must be Comparable; compareValues orders a null key before any other and treats two
        // nulls as equal.
        return ComparisonsKt.compareValues((Comparable) selector.invoke(first), (Comparable) selector.invoke(second));
    }
}
