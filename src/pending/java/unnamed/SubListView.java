/*
 * A fixed window over another BaseList, from fromIndex up to but not including toIndex. Indexes
 * are shifted by the offset rather than elements being copied.
 */
package unnamed;

import java.util.RandomAccess;
import kotlin.jvm.internal.Intrinsics;

public final class SubListView extends BaseList implements RandomAccess {
   public final BaseList source;
   public final int offset;
   public final int length;

   public SubListView(BaseList list, int fromIndex, int toIndex) {
      super();
      Intrinsics.checkNotNullParameter(list, "list");
      this.source = list;
      this.offset = fromIndex;
      ColorSpace.checkFromToIndex(fromIndex, toIndex, list.getSize());
      // Length is computed once after the bounds check. Example: fromIndex 2 and toIndex 5 give
      // length 3, and get(0) reads source index 2.
      this.length = toIndex - fromIndex;
   }

   @Override
   public final int getSize() {
      return this.length;
   }

   @Override
   public final Object get(int index) {
      int size = this.length;
      if (index < 0 || index >= size) {
         throw new IndexOutOfBoundsException(ViewVisibilityUtils.formatIndexedPair("index: ", ", size: ", index, size));
      }
      int sourceIndex = this.offset + index;
      return this.source.get(sourceIndex);
   }
}
