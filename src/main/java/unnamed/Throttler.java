/*
 * Holds the clock, the shared state and lastTime; lastTime is a boxed Long, so it can stay null
 * until a time is recorded.
 */
package unnamed;

/**
 * Periodic outlier check of a channel's addresses: when it last ran (by clock) and the per-address
 * call windows it judges.
 */
public final class Throttler {
    public interface Clock {
        long now();
    }

    public Long lastTime;
    public final Clock clock;
    public final InatHolder state;

    public Throttler(Clock clock, InatHolder state) {
        this.clock = clock;
        this.state = state;
    }
}
