/*
 * Applies a new set of HTTP/2 settings to a connection. Unless clearPrevious is set, the new
 * values are merged over the current ones. The result replaces okHttpSettings, a
 * ConnectionSettingsTask is queued with it, and the writer applies it. Locks are taken writer
 * first, then connection, and the change in initial window size is added to each open stream only
 * after both locks are released.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class ApplySettingsTask extends BaseTask {
   public final DeferredAction reader;
   public final boolean clearPrevious;
   public final Http2Settings settings;

   public ApplySettingsTask(String name, DeferredAction reader, Http2Settings settings) {
      super(name, true);
      this.reader = reader;
      this.clearPrevious = false;
      this.settings = settings;
   }

   @Override
   public final long execute() {
      DeferredAction reader = this.reader;
      boolean clearPrevious = this.clearPrevious;
      Http2Settings settings = this.settings;
      // getClass throws at once if reader is null, before any lock is taken.
      reader.getClass();
      Intrinsics.checkNotNullParameter(settings, "settings");

      BrazeList mMergedSettings = new BrazeList(0);
      Http2Connection connection1 = (Http2Connection) reader.first;
      long delta;
      int index;
      Pipe[] streamsToNotify;
      synchronized (connection1.writer) {
         synchronized (connection1) {
            Http2Settings peerSettings = connection1.okHttpSettings;
            if (!clearPrevious) {
               Http2Settings mergedSettings = new Http2Settings();
               mergedSettings.merge(peerSettings);
               mergedSettings.merge(settings);
               settings = mergedSettings;
            }
            mMergedSettings.value = settings;
            // how much the initial window size changes
            delta = (long) settings.initialWindowSize() - peerSettings.initialWindowSize();
            index = 0;
            if (delta != 0L && !connection1.streams.isEmpty()) {
               // Streams are copied into an array under the lock, so the loop below can run
               // without it.
               streamsToNotify = (Pipe[]) connection1.streams.values().toArray(new Pipe[0]);
            } else {
               streamsToNotify = null;
            }
            Http2Settings appliedSettings = (Http2Settings) mMergedSettings.value;
            Intrinsics.checkNotNullParameter(appliedSettings, "<set-?>");
            connection1.okHttpSettings = appliedSettings;

            TaskRecord taskQueue = connection1.taskQueue;
            String taskName = connection1.hostname + " onSettings";
            taskQueue.schedule(new ConnectionSettingsTask(taskName, connection1, mMergedSettings, 0), 0L);
         }
         try {
            connection1.writer.applySettings((Http2Settings) mMergedSettings.value);
         } catch (IOException e) {
            // If the write fails, the connection is shut down with the caught exception.
            connection1.shutdown(2, 2, e);
         }
      }

      if (streamsToNotify != null) {
         int length = streamsToNotify.length;
         while (index < length) {
            Pipe stream = streamsToNotify[index];
            synchronized (stream) {
               stream.window += delta;
               if (delta > 0L) {
                  // Only a larger window wakes threads waiting on the stream; a smaller one just
                  // lowers the value.
                  stream.notifyAll();
               }

               index++;
            }
         }
      }
      return -1L;
   }
}
