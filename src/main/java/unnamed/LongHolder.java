/*
 * Mutable long wrapper compared by value, with its hash and string form derived from that value.
 */
package unnamed;

import java.util.Objects;

public final class LongHolder {

    public long value;

    @Override
    public final boolean equals(Object obj) {
        boolean val;
        if (this == obj) {
            val = true;
        } else {
            val = false;
            if (obj instanceof LongHolder) {
                if (this.value == ((LongHolder)obj).value) {
                    val = true;
                }
            }
        }

        return val;
    }

    @Override
    public final int hashCode() {
        // Equal holders hash alike; changing value while a holder sits in a hash set makes it
        // unreachable there.
        return Objects.hash(this.value);
    }

    @Override
    public final String toString() {
        return Long.toString(this.value);
    }
}
