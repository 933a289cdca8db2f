/*
 * Creates threads that all carry one fixed name and one daemon flag; with daemon set, they do not
 * keep the process alive.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import kotlin.jvm.internal.Intrinsics;

public final class NamedThreadFactory implements ThreadFactory {
   public final String threadName;
   public final boolean daemon;

   public NamedThreadFactory(String threadName, boolean daemon) {
      super();
      this.threadName = threadName;
      this.daemon = daemon;
   }


   @Override
   public final Thread newThread(Runnable runnable) {
      // Fails on a null name, since every new thread takes this same name.
      Intrinsics.checkNotNullParameter(this.threadName, "");
      Thread thread = new Thread(runnable, this.threadName);
      thread.setDaemon(this.daemon);
      return thread;
   }
}
