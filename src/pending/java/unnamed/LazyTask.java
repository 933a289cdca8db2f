/*
 * Base for producers that work on a request wrapped at construction. produce() passes that wrapped
 * request to compute().
 */
package unnamed;

public abstract class LazyTask extends AbstractProducer {
   public final TaggedHolder request;

   public LazyTask(int id, TaggedHolder request) {
      // A null request throws NullPointerException before wrapping.
      request.getClass();
      this.request = new TaggedHolder(id, 7, request);

   }

   @Override
   public Object produce() {
      return this.compute(this.request);
   }

   public abstract Object compute(TaggedHolder request);
}
