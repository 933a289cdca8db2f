package unnamed;

import java.util.Map;

public abstract class AbstractMapMerger extends AbstractMessage implements MessageContract {
   public boolean copyOnWrite;
   public ExtensionFieldSet map = ExtensionFieldSet.EMPTY;

   public final void mergeFrom(ExtendableMessage other) {
      // The shared ExtensionFieldSet.EMPTY is never written to: the first merge clones it and later
      // merges reuse the copy.
      if (!this.copyOnWrite) {
         this.map = this.map.clone();
         this.copyOnWrite = true;
      }

      ExtensionFieldSet target = this.map;
      ExtensionFieldSet source = other.extensionFields;

      // The other message's extension fields go in by field number, each through mergeFromField.
      for (Map.Entry<Integer, Object> entry : source.fields.entrySet()) {
         target.mergeFromField(entry);
      }

   }
}
