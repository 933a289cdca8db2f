/*
 * Iterates a ModCountList that holds a single value: next yields owner.value once, and remove
 * clears the owner. The owner's mod count is recorded at construction. Both next and remove
 * compare it with the current count and throw ConcurrentModificationException on a mismatch, so
 * any change to the owner after the iterator is made is reported.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ModCountIterator implements Iterator<Object> {
  public boolean consumed;
  
  public final ModCountList owner;
  
  public final int expectedModCount;
  
  public ModCountIterator(ModCountList owner) {
    this.owner = owner;
    // Snapshot taken once; it is never refreshed, even after this iterator's own remove.
    expectedModCount = ModCountList.modCountOf(owner);
  }
  
  public final void checkForComodification() {
    ModCountList modCountList = owner;
    int current = ModCountList.currentModCountOf(modCountList);
    int expected = expectedModCount;
    if (current != expected) {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("ModCount: ");
      // The message shows the value given by reportedModCountOf next to the recorded one.
      stringBuilder.append(ModCountList.reportedModCountOf(modCountList));
      stringBuilder.append("; expected: ");
      stringBuilder.append(expected);
      throw new ConcurrentModificationException(stringBuilder.toString());
    } 
  }
  
  public final boolean hasNext() {
    boolean bool;
    if (!consumed) {
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }
  
  public final Object next() {
    if (consumed) {
      NoSuchElementException noSuchElementException = new NoSuchElementException();
      throw noSuchElementException;
    } 
    // Set before the check, so after a ConcurrentModificationException hasNext returns false and a
    // second next throws NoSuchElementException.
    consumed = true;
    checkForComodification();
    return owner.value;
  }
  
  public final void remove() {
    checkForComodification();
    // remove does not look at consumed, so it clears the owner whether or not next was called.
    owner.clear();
  }
}
