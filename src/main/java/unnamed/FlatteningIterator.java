/*
 * Yields the elements of an iterator of iterators as one flat sequence. hasNext moves to the next
 * inner iterator once the current one is spent, falling back to outer iterators saved on
 * iteratorStack. A FlatteningIterator met as an element is spliced in rather than iterated whole:
 * its current, outer and stacked iterators are taken over. remove acts on the inner iterator that
 * gave the last element.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An Iterator that "flattens" Iterators of Iterators into a single Iterator.
 */
public final class FlatteningIterator implements Iterator {
  public Iterator outerIterator;
  public Iterator currentIterator;
  public Iterator lastIterator;
  public ArrayDeque iteratorStack;

  @Override
  public boolean hasNext() {
    while (!currentIterator.hasNext()) {
      // the currentIterator is spent, move to the next one
      outerIterator = getNextOuter();
      if (outerIterator == null) {
        // nothing left
        return false;
      }
      currentIterator = (Iterator) outerIterator.next();
      if (currentIterator instanceof FlatteningIterator) {
        FlatteningIterator child = (FlatteningIterator) currentIterator;
        currentIterator = child.currentIterator;
        if (iteratorStack == null) {
          iteratorStack = new ArrayDeque<>();
        }
        // Our outer iterator goes on the stack first, then the child's saved outers are moved in
        // front of it in their own order: child [A, B] gives [A, B, outer]. The child's stack ends
        // up empty.
        iteratorStack.addFirst(outerIterator);
        if (child.iteratorStack != null) {
          while (!child.iteratorStack.isEmpty()) {
            iteratorStack.addFirst(child.iteratorStack.removeLast());
          }
        }
        outerIterator = child.outerIterator;
      }
    }
    return true;
  }

  @Override
  public Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    lastIterator = currentIterator;
    return currentIterator.next();
  }

  @Override
  public void remove() {
    if (lastIterator == null) {
      throw new IllegalStateException("no calls to next() since the last call to remove()");
    }
    lastIterator.remove();
    lastIterator = null;
  }

  private Iterator getNextOuter() {
    while (true) {
      if (outerIterator != null && outerIterator.hasNext()) {
        return outerIterator;
      }
      if (iteratorStack == null || iteratorStack.isEmpty()) {
        // nothing left
        return null;
      }
      // found a previously accumulated iterator of iterators
      outerIterator = (Iterator) iteratorStack.removeFirst();
    }
  }
}
