/*
 * Thread factory that wraps each task in a DispatchRunnable bound to this factory, creates the
 * thread with the executor's default factory, and names it from the prefix plus a running counter.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory3 implements ThreadFactory {

    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();
    public final String namePrefix;
    public final int priority;
    public final AtomicLong threadCount = new AtomicLong();
    public final StrictMode.ThreadPolicy policy;

    public NamedThreadFactory3(String str, int i11, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = str;
        this.priority = i11;
        this.policy = threadPolicy;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = DEFAULT_FACTORY.newThread(new DispatchRunnable(7, this, runnable));
        Locale locale = Locale.ROOT;
        // getAndIncrement numbers threads from 0 without locking, e.g. prefix "io" gives "io
        // Thread #0", then "io Thread #1".
        long andIncrement = this.threadCount.getAndIncrement();
        thread.setName(this.namePrefix + " Thread #" + andIncrement);
        return thread;
    }
}
