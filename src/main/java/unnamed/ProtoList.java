/*
 * An ArrayList whose overridden mutators check a one-way flag. After makeImmutable, those calls
 * throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A repeated message field: an ordinary list until its message is built, read-only after.
 */
public final class ProtoList<E> extends ArrayList<E> {
    private boolean mutable = true;

    /**
     * One-way: nothing in the class sets mutable back to true.
     */
    public void makeImmutable() {
        mutable = false;
    }

    private void ensureIsMutable() {
        if (!mutable) throw new UnsupportedOperationException();
    }

    @Override
    public boolean add(E o) {
        // The check comes before the change, so a rejected call leaves the list as it was.
        ensureIsMutable();
        return super.add(o);
    }

    @Override
    public void add(int index, E o) {
        ensureIsMutable();
        super.add(index, o);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        ensureIsMutable();
        return super.addAll(c);
    }

    @Override
    public E remove(int index) {
        ensureIsMutable();
        return super.remove(index);
    }

    @Override
    public E set(int index, E o) {
        ensureIsMutable();
        return super.set(index, o);
    }

    @Override
    public void clear() {
        ensureIsMutable();
        super.clear();
    }
}
