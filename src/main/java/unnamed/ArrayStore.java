/*
 * A ListBase backed by a sparse object array. setAt writes to any index and grows the array as
 * needed, get returns null for an empty or out-of-range slot, and iteration yields only the
 * non-null values, in index order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Holds values in an array indexed by their int key; count is the number of filled slots.
 */
public final class ArrayStore extends ListBase {
    public Object[] data = new Object[20];
    public int count;

    @Override
    public final int getSize() {
        return this.count;
    }

    @Override
    public final void setAt(int index, Object value) {
        if (index >= this.data.length) {
            // Grows to at least index + 1 slots, otherwise to twice the current size; with 20
            // slots, setAt(50) gives 51 slots and setAt(25) gives 40.
            this.data = Arrays.copyOf(this.data, Math.max(index + 1, this.data.length * 2));
        }
        // Only a write into a null slot raises count, so overwriting a filled slot leaves count
        // unchanged.
        if (this.data[index] == null) {
            this.count++;
        }
        this.data[index] = value;
    }

    @Override
    public final Object get(int index) {
        return index < this.data.length ? this.data[index] : null;
    }

    @Override
    public final Iterator iterator() {
        // Iterates over a snapshot, so writes made later do not show up in it.
        List values = new ArrayList();
        for (Object value : this.data) {
            if (value != null) {
                values.add(value);
            }
        }
        return values.iterator();
    }
}
