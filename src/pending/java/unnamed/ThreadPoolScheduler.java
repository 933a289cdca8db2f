/*
 * ScheduledExecutor subclass that only forwards its thread factory to the parent constructor.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ThreadPoolScheduler extends ScheduledExecutor {
    public ThreadPoolScheduler(ThreadFactory factory) {
        super(factory);
    }


}
