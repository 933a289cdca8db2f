package unnamed;

import java.util.Map;

public abstract class AbstractMapMerger extends AbstractMessage implements MessageContract {
   public boolean copyOnWrite;
   public UI map = UI.d;

   public final void mergeFrom(sP other) {
      // The shared UI.d default is never written to: the first merge clones it and later merges
      // reuse the copy.
      if (!this.copyOnWrite) {
         this.map = this.map.clone();
         this.copyOnWrite = true;
      }

      UI target = this.map;
      UI source = other.a;

      // Indexed entries from a.b go in first, then those from a.d(), each through g.
      for(int i = 0; i < source.a.b.size(); ++i) {
         target.g((Map.Entry)source.a.b.get(i));
      }

      for (Map.Entry entry : (Iterable<Map.Entry>)source.a.d()) {
         target.g(entry);
      }

   }
}
