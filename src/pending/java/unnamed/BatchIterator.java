/*
 * Walks a counted run of entries in a DexHeader's data. The constructor reads the count as a
 * ULEB128 at the given offset. Each getCurrent or reset call then consumes one entry until
 * position reaches count.
 */
package unnamed;

/**
 * The type Batch iterator state.
 */
public final class BatchIterator extends AbstractState {

   public final DexHeader source;

   public final TaggedHolder cursor;

   public final int count;

   public int position = 0;

   /**
    * Instantiates a new Batch iterator.
    *
    * @param source the header
    * @param offset the offset
    */
   public BatchIterator(final DexHeader source, final int offset) {

      this.source = source;

      final TaggedHolder reader = source.reader;

      reader.getClass();

      this.cursor = new TaggedHolder(offset, 7, reader);

      this.count = this.cursor.readUleb128(false);
   }

   @Override
   public int getSize() {

      return this.count;
   }

   @Override
   public DexEntry getCurrent() {

      // Once the count is exhausted, getCurrent returns null and leaves the cursor where it is.
      if (this.position < this.count) {
         this.position++;

         return FileUtils.readEntry(this.source, this.cursor);
      }

      return null;
   }

   @Override
   public void reset() {

      // Skips one entry without decoding it and advances position just as getCurrent does; it does
      // nothing past the end.
      if (this.position < this.count) {
         this.position++;

         FileUtils.skipEntry(this.cursor);
      }
   }
}
