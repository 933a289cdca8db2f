/*
 * A base for read-only collections: every mutator throws UnsupportedOperationException. Subclasses
 * supply contains, iteration, asList and isPartialView. Array conversion goes through
 * toArray(Object[]). That method either copies a backing-array range exposed by internalArray, or
 * fills an array by iterating through copyIntoArray.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
    /**
     * This shared zero-length array is what toArray() passes to the typed path, which then
     * allocates an Object[] of exactly the needed size.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    public abstract ImmutableList asList();

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public abstract boolean contains(Object obj);

    /**
     * Writes the elements in iteration order starting at offset i and returns the next free
     * offset. For example, 3 elements with i = 2 fill slots 2 to 4 and return 5. The array must
     * have room for them.
     */
    public int copyIntoArray(int i, Object[] objArr) {
        UnsupportedRemovalIterator unmodifiableIterator = unmodifiableIterator();
        while (unmodifiableIterator.hasNext()) {
            objArr[i] = unmodifiableIterator.next();
            i++;
        }
        return i;
    }

    /**
     * A null return means there is no backing array. A subclass that returns an array must also
     * override internalArrayStart and internalArrayEnd, which otherwise throw.
     */
    public Object[] internalArray() {
        return null;
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public abstract boolean isPartialView();

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
    public Iterator iterator() {
        return unmodifiableIterator();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final Object[] toArray(Object[] objArr) {
        // Fails with NullPointerException on a null array before any work is done.
        objArr.getClass();
        int size = size();
        if (objArr.length < size) {
            Object[] internalArray = internalArray();
            if (internalArray != null) {
                // This copies only the backing range, typed like the given array. For example,
                // start 1 and end 4 give a 3-element array.
                return Arrays.copyOfRange(internalArray, internalArrayStart(), internalArrayEnd(), objArr.getClass());
            }
            // Without a backing array, the given array is cut to length zero and then grown to
            // size. This yields a fresh array of the same component type, which copyIntoArray then
            // fills.
            if (objArr.length != 0) {
                objArr = Arrays.copyOf(objArr, 0);
            }
            objArr = Arrays.copyOf(objArr, size);
        } else if (objArr.length > size) {
            // Per the Collection contract, a null after the last element marks the end. For
            // example, 3 elements copied into a 5-slot array set slot 3 to null.
            objArr[size] = null;
        }
        copyIntoArray(0, objArr);
        return objArr;
    }

    public abstract UnsupportedRemovalIterator unmodifiableIterator();
}
