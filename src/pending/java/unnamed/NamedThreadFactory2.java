/*
 * Creates NamedThread threads named from a prefix and a per-factory counter that starts at 0.
 * newThread is synchronized, so concurrent calls each get a distinct number.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {
  public int threadCount;
  
  public final String namePrefix;
  
  public final boolean daemon;
  
  public NamedThreadFactory2(String namePrefix, boolean daemon) {
    this.namePrefix = namePrefix;
    this.daemon = daemon;
  }
  
  public final synchronized Thread newThread(Runnable runnable) {
    NamedThread namedThread = new NamedThread(this, runnable, "glide-" + namePrefix + "-thread-" + threadCount);
    // The counter grows after naming: with prefix "disk", the first two threads are
    // glide-disk-thread-0 and glide-disk-thread-1.
    threadCount++;
    return namedThread;
  }
}
