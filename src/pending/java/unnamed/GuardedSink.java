/*
 * Sink that writes through to the owner's sink in f until closed. A write rejects a byteCount that
 * is negative or larger than the source's b_2 size, and it throws IllegalStateException after
 * close. After close, flush does nothing. The first close detaches the wrapped timeout and sets
 * owner.b to 3; later calls do nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class GuardedSink implements QN0 {
   public final yM timeout;
   public boolean closed;
   public final be owner;

   @Override
   public final void g(ck source, long byteCount) {
      Intrinsics.checkNotNullParameter(source, "source");
      if (!this.closed) {
         long size = source.b_2;
         byte[] empty = aZ0.a; // forces class initialisation
         // The byteCount must lie between 0 and the source's size; for example, a size of 10 with
         // a byteCount of 11 throws.
         if (byteCount < 0L || 0L > size || size < byteCount) {
            throw new ArrayIndexOutOfBoundsException();
         }
         ((gk) this.owner.f).g(source, byteCount);
      } else {
         throw new IllegalStateException("closed");
      }
   }

   @Override
   public final yU0 timeout() {
      return this.timeout;
   }

   @Override
   public final void close() {
      if (!this.closed) {
         this.closed = true;
         be codec = this.owner;
         // detach the delegate timeout and clear its deadline and timeout
         yM forwarding = this.timeout;
         yU0 delegate = forwarding.e;
         forwarding.e = yU0.d;
         delegate.a();
         delegate.b();
         // Sets the owner's b to 3; this runs only on the first close.
         codec.b = 3;
      }

   }

   @Override
   public final void flush() {
      if (!this.closed) {
         ((gk) this.owner.f).flush();
      }

   }

   public GuardedSink(be owner) {
      this.owner = owner;
      // The timeout wraps the owner sink's timeout, so close can swap it out without touching that
      // sink.
      this.timeout = new yM(((gk) owner.f).timeout());
   }
}
