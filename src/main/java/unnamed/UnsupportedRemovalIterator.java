/*
 * Abstract Iterator base that keeps an int kind tag for its subclasses; they provide hasNext and
 * next, while remove is final here and throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

public abstract class UnsupportedRemovalIterator implements Iterator {
   /**
    * Fixed at construction; the remove switch reaches the same exception on both branches.
    */
   public final int kind;

   public UnsupportedRemovalIterator(int kind) {
      this.kind = kind;
   }

   // Removal is never supported, whatever the kind.
   @Override
   public final void remove() {
      switch (this.kind) {
         case 0:
            throw new UnsupportedOperationException();
         default:
            throw new UnsupportedOperationException();
      }
   }
}
