package unnamed;

import java.util.Collection;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The state of a call channel as its helpers read it: the picker that chooses a transport, the
 * fallback transport, the executors, the calls waiting for the first config selector, and whether
 * it is shut down or terminated.
 */
public final class ClientConfigHolder {
    /** The selector in place until name resolution has given one; selecting with it is an error. */
    public static final ConfigSelectorProvider INITIAL_SELECTOR = new ConfigSelectorProvider() {
        @Override
        public O00 getConfigSelector() {
            throw new IllegalStateException("Resolution is pending");
        }
    };

    public final AtomicBoolean shutdown = new AtomicBoolean(false);
    public boolean terminated;
    public Mapper picker;
    public ReadyCallbackHost fallback;
    public Executor executor;
    public Executor callExecutor;
    public Collection pendingCalls;
    public SerialExecutor serialExecutor;
    public ScopeFactory scopeFactory;
    public ScheduledExecutorService scheduledExecutor;
}
