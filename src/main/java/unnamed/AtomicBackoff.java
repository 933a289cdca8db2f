/*
 * The delay is kept in an AtomicLong that starts at initialDelay, so threads can share it without
 * locking. State captures one value read from it together with the AtomicBackoff it came from.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

/**
 * A delay shared by several users that grows when one of them finds it too short (a keep-alive
 * time, say). Each user reads it as a State; a raise from a stale State does nothing.
 */
public final class AtomicBackoff {
    public static final Logger logger = Logger.getLogger(AtomicBackoff.class.getName());

    /** What the delay is for, as the log line names it. */
    public final String name;
    public final AtomicLong delay;

    public AtomicBackoff(String name, long initialDelay) {
        this.name = name;
        this.delay = new AtomicLong(initialDelay);
    }

    /** One reading of the delay, with the backoff it came from. */
    public static final class State {
        public final long delay;
        /**
         * This field is typed Object, even though the constructor accepts only an AtomicBackoff.
         */
        public final Object policy;

        public State(long delay, AtomicBackoff policy) {
            this.delay = delay;
            this.policy = policy;
        }
    }
}
