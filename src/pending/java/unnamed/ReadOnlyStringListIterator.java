/*
 * A ListIterator over a list of strings that passes every read through to a delegate and rejects
 * every change. Three constructors take the list from an UnmodifiableStringList, a FixedStringList
 * or a ReadOnlyStringList, starting at the given index. sourceType records which source was used,
 * but every branch of every method does the same thing. add, set and remove always throw
 * UnsupportedOperationException, and navigation follows the delegate's position.
 */
package unnamed;

import java.util.ListIterator;

public final class ReadOnlyStringListIterator implements ListIterator {
    /**
     * Positioned at the constructor's index, so the first next() returns the element at that
     * index.
     */
    public final ListIterator delegate;
    /**
     * 0 for UnmodifiableStringList, 1 for FixedStringList and 2 for ReadOnlyStringList.
     */
    public final int sourceType;

    public ReadOnlyStringListIterator(UnmodifiableStringList unmodifiableStringList, int index) {
        this.sourceType = 0;
        // An index outside 0..size makes the list's listIterator throw IndexOutOfBoundsException.
        this.delegate = unmodifiableStringList.items.listIterator(index);
    }

    @Override // java.util.ListIterator
    public final void add(Object element) {
        // The cast runs before the switch, so a non-String argument raises ClassCastException
        // instead of UnsupportedOperationException.
        String text = (String) element;
        switch (this.sourceType) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        switch (this.sourceType) {
            case 0:
                return this.delegate.hasNext();
            case 1:
                return this.delegate.hasNext();
            default:
                return this.delegate.hasNext();
        }
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        switch (this.sourceType) {
            case 0:
                return this.delegate.hasPrevious();
            case 1:
                return this.delegate.hasPrevious();
            default:
                return this.delegate.hasPrevious();
        }
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        switch (this.sourceType) {
            case 0:
                // Each returned element is cast to String, so a non-string element in the
                // underlying list fails here.
                return (String) this.delegate.next();
            case 1:
                return (String) this.delegate.next();
            default:
                return (String) this.delegate.next();
        }
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        switch (this.sourceType) {
            case 0:
                // At the start index 3, nextIndex is 3 and previousIndex is 2, as reported by the
                // delegate.
                return this.delegate.nextIndex();
            case 1:
                return this.delegate.nextIndex();
            default:
                return this.delegate.nextIndex();
        }
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        switch (this.sourceType) {
            case 0:
                // Moving backward is allowed; only changes are refused.
                return (String) this.delegate.previous();
            case 1:
                return (String) this.delegate.previous();
            default:
                return (String) this.delegate.previous();
        }
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        switch (this.sourceType) {
            case 0:
                return this.delegate.previousIndex();
            case 1:
                return this.delegate.previousIndex();
            default:
                return this.delegate.previousIndex();
        }
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final void remove() {
        switch (this.sourceType) {
            case 0:
                // Any remove fails, even right after next(), so the list can never shrink through
                // this iterator.
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.ListIterator
    public final void set(Object element) {
        // As in add, the String cast is checked before the throw.
        String text = (String) element;
        switch (this.sourceType) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ReadOnlyStringListIterator(FixedStringList fixedStringList, int index) {
        this.sourceType = 1;
        this.delegate = fixedStringList.items.listIterator(index);
    }

    public ReadOnlyStringListIterator(ReadOnlyStringList readOnlyStringList, int index) {
        this.sourceType = 2;
        // This source exposes its list through a field named delegate, not items.
        this.delegate = readOnlyStringList.delegate.listIterator(index);
    }
}
