/*
 * Mutable, serializable holder for one long whose text form is just the number.
 */
package unnamed;

import java.io.Serializable;

public final class LongWrapper implements Serializable {
    public long value;

    public LongWrapper() {
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
