/*
 * Read-only iterator that yields count entries. Each entry is a new CollectionEntry over the
 * owner's source data and one cursor, which is built once from the parent holder and offset.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class RangeIterator implements Iterator {
    public final TaggedHolder cursor;
    public final int count;
    public final ParentCollection owner;

    public int position;

    public RangeIterator(ParentCollection owner, TaggedHolder parent, int offset, int size) {
        this.owner = owner;
        // Dereferences parent, so a null parent throws NullPointerException before the cursor is
        // built.
        parent.getClass();
        this.cursor = new TaggedHolder(offset, 7, parent);
        this.count = size;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // position starts at 0, so a count of 0 or below yields nothing.
        return this.position < this.count;
    }

    @Override // java.util.Iterator
    public final Object next() {
        int current = this.position;
        if (current >= this.count) {
            throw new NoSuchElementException();
        }
        this.position = current + 1;
        return new CollectionEntry(this.owner.source.data, this.cursor);
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
