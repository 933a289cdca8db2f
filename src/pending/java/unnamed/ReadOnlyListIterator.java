/*
 * Bidirectional iterator over an IndexedList whose size is fixed at construction; add and set
 * always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator extends UnsupportedRemovalIterator implements ListIterator {
    public final IndexedList list;
    public int cursor;
    /**
     * Fixed at construction; later growth or shrinkage of the list is not seen by hasNext.
     */
    public final int size;

    public ReadOnlyListIterator(IndexedList list, int index) {
        super(1);
        int size = list.size();

        // index may equal size, which starts the iterator past the last element; e.g. size 3 and
        // index 3 gives hasNext false and hasPrevious true.
        if (index < 0 || index > size)
            throw new IndexOutOfBoundsException(ColorSpace.badPositionIndex(index, size, "index"));

        this.size = size;
        this.cursor = index;
        this.list = list;
    }

    public final Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return cursor < size;
    }

    @Override
    public final boolean hasPrevious() {
        return cursor > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext())
            throw new NoSuchElementException();

        // Returns the element at the cursor, then advances; nextIndex and previousIndex follow the
        // cursor.
        return getItem(cursor++);
    }

    @Override
    public final int nextIndex() {
        return cursor;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious())
            throw new NoSuchElementException();

        // Steps back first, so right after next returned element 2, previous returns element 2
        // again.
        return getItem(--cursor);
    }

    @Override
    public final int previousIndex() {
        return cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
