/*
 * Walks the list by index from 0. It checks bounds against list.size() but reads items from the
 * ClassItemHolder behind list.source.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Read-only iterator over the items of an {@link ItemList}. */
public final class RecordIterator2 implements Iterator<ClassItem> {

  public final ItemList list;
  public int position;

  public RecordIterator2(ItemList list) {
    this.list = list;
    position = 0;
  }

  @Override
  public final boolean hasNext() {
    return position < list.size();
  }

  @Override
  public final ClassItem next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }

    // The post-increment reads the current index and then advances, so a list of size 2 yields
    // indexes 0 and 1 and a third call throws.
    int index = position++;
    return (ClassItem) ((ClassItemHolder) list.source).items.get(index);
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
