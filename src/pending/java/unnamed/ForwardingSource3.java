/*
 * Base for sources that wrap another source. read, timeout and close go straight to the wrapped
 * source, so closing this one closes it too.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

/** A {@link Source} which forwards calls to another. Useful for subclasses which wrap another source. */
public abstract class ForwardingSource3 implements Source {
   private final Source delegate;

   public ForwardingSource3(Source delegate) {
      Intrinsics.checkNotNullParameter(delegate, "delegate");
      this.delegate = delegate;
   }

   /**
    * Returns the same source as delegate().
    */
   public final Source _deprecated_delegate() {
      return this.delegate;
   }

   @Override
   public void close() throws IOException {
      this.delegate.close();
   }

   public final Source delegate() {
      return this.delegate;
   }

   @Override
   public long read(Buffer3 sink, long byteCount) {
      Intrinsics.checkNotNullParameter(sink, "sink");
      // Only sink is null-checked; byteCount is passed through unchanged.
      return this.delegate.read(sink, byteCount);
   }

   @Override
   public Timeout timeout() {
      return this.delegate.timeout();
   }

   @Override
   public String toString() {
      // Prints the concrete subclass name followed by the delegate in parentheses.
      return this.getClass().getSimpleName() + '(' + this.delegate + ')';
   }
}
