/*
 * A read-only window of length elements onto another ImmutableList, starting at offset start.
 * Reads are checked against the window's length and then shifted by start into the backing list,
 * whose internal array it shares.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class ImmutableSubList extends ImmutableList {
  public final transient int length;
  public final ImmutableList list;
  public final transient int start;

  public ImmutableSubList(ImmutableList immutableList, int i, int i2) {
    this.list = immutableList;
    this.start = i;
    this.length = i2;
  }

  @Override
  public boolean isPartialView() {
    return true;
  }

  @Override
  public ImmutableList subList(int i, int i2) {
    Preconditions.checkPositionIndexes(i, i2, this.length);
    ImmutableList immutableList = this.list;
    int i3 = this.start;
    // Narrows again without copying; with start 3, subList(1, 4) becomes list.subList(4, 7).
    return immutableList.subList(i + i3, i2 + i3);
  }

  @Override
  public Object get(int i) {
    Preconditions.checkElementIndex(i, this.length);
    return this.list.get(i + this.start);
  }

  @Override
  public ListIterator listIterator() {
    return listIterator(0);
  }

  @Override
  public Iterator iterator() {
    return listIterator(0);
  }

  @Override
  public Object[] internalArray() {
    return this.list.internalArray();
  }

  @Override
  public int internalStart() {
    return this.list.internalStart() + this.start;
  }

  @Override
  public int internalEnd() {
    // The end is measured from the backing list's internal start, so it equals internalStart()
    // plus length.
    return this.list.internalStart() + this.start + this.length;
  }

  @Override
  public int size() {
    return this.length;
  }
}
