/*
 * Read-only ListIterator over an IndexedSequence that moves forward with a live iterator and moves
 * back by asking the sequence for a fresh iterator at an index. cursor holds the index of the last
 * element returned going forward; previous drops the live iterator so the next forward step
 * rebuilds it at cursor + 1. Every mutating method throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class IndexedListIterator implements ListIterator
{
    public Iterator currentIterator;
    public int cursor;
    public final IndexedSequence list;
    public final Iterator originalIterator;

    public IndexedListIterator(final IndexedSequence list, final int cursor, final Iterator originalIterator) {
        this.list = list;
        this.originalIterator = originalIterator;
        // Stored one below the start index: starting at 2 gives cursor 1, so nextIndex is 2 and
        // previousIndex is 1.
        this.cursor = cursor - 1;
        // The supplied iterator is used as is, so it must already be positioned at the start
        // index.
        this.currentIterator = originalIterator;
    }

    public final Iterator getIterator() {
        if (this.currentIterator == null) {
            try {
                this.currentIterator = this.list.iteratorAt(this.cursor + 1);
            }
            catch (IndexOutOfBoundsException ex) {
                throw new NoSuchElementException();
            }
        }
        return this.currentIterator;
    }

    @Override
    public final void add(final Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.getIterator().hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor >= 0;
    }

    @Override
    public final Object next() {
        final Object next = this.getIterator().next();
        ++this.cursor;
        return next;
    }

    @Override
    public final int nextIndex() {
        return this.cursor + 1;
    }

    @Override
    public final Object previous() {
        this.currentIterator = null;
        try {
            // Reads the element at cursor and steps back: from cursor 1 this returns element 1 and
            // leaves cursor 0, so a following next rebuilds at index 1 and returns that same
            // element again.
            return this.list.iteratorAt(this.cursor--).next();
        }
        catch (IndexOutOfBoundsException ex) {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final int previousIndex() {
        return this.cursor;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(final Object o) {
        throw new UnsupportedOperationException();
    }
}
