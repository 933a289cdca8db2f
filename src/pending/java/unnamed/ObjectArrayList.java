/*
 * A growable list of objects backed by an array: size counts the used slots and array.length is
 * the capacity. Every mutating method first calls ensureIsMutable, then does its work in place,
 * growing the array when it is full, and finally increments modCount. Reads go through
 * ensureIndexInRange but skip the mutability check, so immutable instances such as EMPTY can still
 * be read. copyWithCapacity is the way to get a mutable copy with a chosen capacity.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends MutabilityCheckedList implements RandomAccess {
    /**
     * Built with mutable set to false and a zero-length array.
     */
    public static final ObjectArrayList EMPTY = new ObjectArrayList(new Object[0], 0, false);
    public Object[] array;
    public int size;

    @Override
    public final boolean add(Object element) {
        this.ensureIsMutable();
        int currentSize = this.size;
        Object[] currentArray = this.array;
        if (currentSize == currentArray.length) {
            // Capacity grows to n*3/2+1: 0 becomes 1, 4 becomes 7, and 10 becomes 16.
            this.array = Arrays.copyOf(currentArray, currentSize * 3 / 2 + 1);
        }

        currentArray = this.array;
        currentSize = this.size;
        this.size = currentSize + 1;
        currentArray[currentSize] = element;
        ++this.modCount;
        return true;
    }

    @Override
    public final void add(int index, Object element) {
        this.ensureIsMutable();
        if (index >= 0) {
            int currentSize = this.size;
            // index may equal size, which appends; anything larger, or negative, falls through to
            // the throw below.
            if (index <= currentSize) {
                Object[] currentArray = this.array;
                if (currentSize < currentArray.length) {
                    // When there is room, the tail from index shifts right by one, opening the
                    // slot.
                    System.arraycopy(currentArray, index, currentArray, index + 1, currentSize - index);
                } else {
                    // When full, the elements are copied in two parts into a larger array, leaving
                    // a gap at index.
                    Object[] grown = new Object[currentSize * 3 / 2 + 1];
                    System.arraycopy(currentArray, 0, grown, 0, index);
                    System.arraycopy(this.array, index, grown, index + 1, this.size - index);
                    this.array = grown;
                }

                this.array[index] = element;
                ++this.size;
                ++this.modCount;
                return;
            }
        }

        throw new IndexOutOfBoundsException(StringBuilding.begin("Index:", index, ", Size:").append(this.size).toString());
    }

    public ObjectArrayList(Object[] array, int size, boolean mutable) {
        super(mutable);
        this.array = array;
        this.size = size;
    }

    @Override
    public final ResizableList copyWithCapacity(int capacity) {
        // A capacity below size would cut elements, so it is rejected; the copy is always mutable,
        // even when this list is not.
        if (capacity >= this.size) {
            Object[] copy = Arrays.copyOf(this.array, capacity);
            return new ObjectArrayList(copy, this.size, true);
        } else {
            throw new IllegalArgumentException();
        }
    }

    public final void ensureIndexInRange(int index) {
        // Valid indexes are 0 to size-1; for example, with size 3, index 3 throws.
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(StringBuilding.begin("Index:", index, ", Size:").append(this.size).toString());
        }
    }

    @Override
    public final Object get(int index) {
        this.ensureIndexInRange(index);
        return this.array[index];
    }

    @Override
    public final Object remove(int index) {
        this.ensureIsMutable();
        this.ensureIndexInRange(index);
        Object[] currentArray = this.array;
        Object removed = currentArray[index];
        int currentSize = this.size;
        // Removing the last element needs no shift.
        if (index < currentSize - 1) {
            System.arraycopy(currentArray, index + 1, currentArray, index, currentSize - index - 1);
        }

        --this.size;
        ++this.modCount;
        return removed;
    }

    @Override
    public final Object set(int index, Object element) {
        this.ensureIsMutable();
        this.ensureIndexInRange(index);
        Object[] currentArray = this.array;
        Object previous = currentArray[index];
        currentArray[index] = element;
        ++this.modCount;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }

}
