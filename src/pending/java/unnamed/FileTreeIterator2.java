/*
 * Walks a file tree depth first with a stack of per-directory states, giving one file per call to
 * a(). The constructor seeds the stack from the root in walk.b: a directory gets createNode, a
 * plain file a pJ state, and anything else ends the walk by setting a to 2.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import kotlin.jvm.internal.Intrinsics;

public final class FileTreeIterator2 extends g0 {
   public final tJ walk;
   public final ArrayDeque stack;

   public FileTreeIterator2(tJ walk) {
      this.walk = walk;
      this.stack = new ArrayDeque();
      if (((File)walk.b).isDirectory()) {
         this.stack.push(this.createNode((File)walk.b));
      } else if (((File)walk.b).isFile()) {
         File rootFile = (File)walk.b;
         Intrinsics.checkNotNullParameter(rootFile, "rootFile");
         this.stack.push(new pJ(rootFile));
      } else {
         this.a = 2;
      }

   }

   @Override
   public final void a() {
      File file;
      // Each pass asks the top state for its next file; an exhausted state is popped, and an empty
      // stack ends the walk.
      while (true) {
         ArrayDeque stack = this.stack;
         sJ state = (sJ)stack.peek();
         if (state == null) {
            file = null;
            break;
         }

         file = state.a();
         if (file == null) {
            stack.pop();
            continue;
         }

         // the root of a state and plain files are returned as they are
         if (file.equals(state.a) || !file.isDirectory()) {
            break;
         }

         // depth limit of the walk
         if (stack.size() >= Integer.MAX_VALUE) {
            break;
         }

         // A subdirectory is not returned here: a state is pushed for it, and it is returned once
         // that state yields it as its own root.
         stack.push(this.createNode(file));
      }

      if (file != null) {
         this.b = file;
         this.a = 1;
      } else {
         this.a = 2;
      }
   }

   public final nJ createNode(File directory) {
      // Ordinal 0 of walk.c picks qJ and 1 picks oJ; any other ordinal throws.
      int ordinal = ((vJ)this.walk.c).ordinal();
      nJ node;
      if (ordinal != 0) {
         if (ordinal != 1) {
            throw new as(8);
         }

         node = new oJ(this, directory);
      } else {
         node = new qJ(this, directory);
      }

      return node;
   }
}
