/*
 * Presents another string list view as an unmodifiable, random-access java.util.List. Reads, size
 * and raw access go to the delegate, replace throws, and iteration uses dedicated iterators over
 * this view. AbstractList's default add, set and remove also throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyStringList extends AbstractList implements StringListView, RandomAccess {
    public final StringListView delegate;

    public ReadOnlyStringList(StringListView delegate) {
        this.delegate = delegate;
    }

    @Override
    public final StringListView asList() {
        // Returns itself, since this view is already the list form.
        return this;
    }

    @Override
    public final List getRawList() {
        return delegate.getRawList();
    }

    @Override
    public final Object getRawItem(int index) {
        return delegate.getRawItem(index);
    }

    @Override
    public final Object get(int index) {
        // The cast to String makes a non-string element fail here with ClassCastException.
        return (String) delegate.get(index);
    }

    @Override
    public final void replace(Replacement replacement) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Iterator iterator() {
        return new TypedIterator(this);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new ReadOnlyStringListIterator(this, index);
    }

    @Override
    public final int size() {
        return delegate.size();
    }
}
