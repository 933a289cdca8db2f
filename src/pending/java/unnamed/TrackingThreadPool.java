package unnamed;

import java.util.concurrent.ThreadFactory;

public final class TrackingThreadPool extends ScheduledExecutor {
    public long counter;

    public TrackingThreadPool(ThreadFactory threadFactory) {
        super(threadFactory);
        this.counter = 0L;
    }
}
