/*
 * A read-only list with one element: size is always 1, get answers only at the stored index, and
 * setAt always throws IllegalStateException.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;

/**
 * Holds exactly one value at one index.
 */
public final class SingleEntryStore extends ListBase {
    public final Object value;
    public final int index;

    public SingleEntryStore(Object value, int index) {
        this.value = value;
        this.index = index;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final void setAt(int index, Object value) {
        throw new IllegalStateException();
    }

    @Override
    public final Object get(int index) {
        // Any other index gives null rather than an exception. With index 3, get(3) returns value
        // and get(0) returns null.
        return index == this.index ? this.value : null;
    }

    @Override
    public final Iterator iterator() {
        // Iteration yields value alone, whatever index holds.
        return Collections.singletonList(this.value).iterator();
    }
}
