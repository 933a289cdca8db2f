/*
 * FontResult subclass that only forwards its worker and shares a CacheKey built with 15.
 */
package unnamed;

public final class ItemViewHolder extends FontResult {
   public static final CacheKey defaultSpec = new CacheKey(15);

   public ItemViewHolder(FontRequestWorker worker) {
      super(worker);
   }
}
