package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

/**
 * A delay shared by several users that grows when one of them finds it too short (a keep-alive
 * time, say). Each user reads it through a State; raising it from a stale State does nothing.
 */
public final class AtomicBackoff {
    public static final Logger logger = Logger.getLogger(AtomicBackoff.class.getName());

    /** What the delay is for, as the log line names it. */
    public final String name;
    public final AtomicLong delay;

    public AtomicBackoff(String name, long initialDelay) {
        if (initialDelay <= 0) {
            throw new IllegalArgumentException("initial delay must be positive");
        }
        this.name = name;
        this.delay = new AtomicLong(initialDelay);
    }

    /** The delay as it is now; a later raise applies only if nobody changed it since. */
    public State getState() {
        return new State(delay.get(), this);
    }

    /** One reading of the delay, with the backoff it came from. */
    public static final class State {
        public final long delay;
        public final Object policy;

        public State(long delay, AtomicBackoff policy) {
            this.delay = delay;
            this.policy = policy;
        }
    }
}
