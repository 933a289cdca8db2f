/*
 * Background task that discards byteCount bytes received for a stream, sends a reset frame for
 * that stream and removes it from the connection's stream table. An IOException stops the
 * remaining steps without being reported, and every path returns -1.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class SourceCloseTask extends NamedRunnable {
   public final int byteCount;

   public final int streamId;

   public final Buffer3 source;

   public final Http2Connection connection;

   public SourceCloseTask(String name, Http2Connection connection, int streamId, Buffer3 source, int byteCount, boolean finished) {
      super(name, true);
      this.connection = connection;
      this.streamId = streamId;
      this.source = source;
      this.byteCount = byteCount;
   }

   @Override
   public long runOnce() {
      try {
         TypeCheckerContext observer = this.connection.observer;
         Buffer3 source = this.source;
         int byteCount = this.byteCount;
         observer.getClass();
         Intrinsics.checkNotNullParameter(source, "source");
         // The bytes are consumed and dropped, not delivered.
         source.skip(byteCount);
         this.connection.writer.rstStream(this.streamId, 9);
         // Locks the connection so the removal cannot interleave with other code synchronized on
         // it.
         synchronized (this.connection) {
            this.connection.streams.remove(this.streamId);
         }
      } catch (IOException ignored) {
      }

      return -1L;
   }
}
