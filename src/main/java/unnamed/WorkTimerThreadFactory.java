/*
 * Creates threads from the default factory and names each one with a counter that rises by one per
 * thread.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class WorkTimerThreadFactory implements ThreadFactory {
    public int threadNumber;

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = Executors.defaultThreadFactory().newThread(runnable);
        StringBuilder sb = new StringBuilder("WorkManager-WorkTimer-thread-");
        // The first thread gets suffix 0, the next gets 1, and so on.
        sb.append(this.threadNumber);
        thread.setName(sb.toString());
        this.threadNumber++;
        return thread;
    }
}
