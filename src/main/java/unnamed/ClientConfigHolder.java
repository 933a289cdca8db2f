/*
 * Holds the mutable state of a call channel in open fields that its helper classes read and write
 * directly. The two methods move the channel between idle and active. exitIdleMode creates the
 * balancer helper, publishes CONNECTING and starts the resolver once. setClosing shuts a started
 * resolver down and clears the helper and picker, which lets a later exitIdleMode start them again
 * unless shutdown is set.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The state of a call channel as its helpers read it: the picker that chooses a transport, the
 * fallback transport, the executors, the calls waiting for the first config selector, and whether
 * it is shut down or terminated.
 */
public final class ClientConfigHolder {
    /** The selector in place until name resolution has given one; selecting with it is an error. */
    public static final ConfigSelectorProvider INITIAL_SELECTOR = new ConfigSelectorProvider() {
        @Override
        public SelectedConfig getConfigSelector() {
            throw new IllegalStateException("Resolution is pending");
        }
    };

    /**
     * The flag is atomic so that shutdown can be read across threads; once it is true,
     * exitIdleMode does nothing.
     */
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

    /** The status calls and connection slots are closed with once the channel shuts down. */
    public static final AlarmConditionError closedStatus = AlarmConditionError.status.withDescription("Channel shutdown invoked");
    /**
     * The status used when a single subchannel, rather than the whole channel, is shut down.
     */
    public static final AlarmConditionError tagKey = AlarmConditionError.status.withDescription("Subchannel shutdown invoked");

    public LazyCache transportProvider;
    public final AtomicLong callsTracer = new AtomicLong();
    public Map decompressors;
    public Map compressors;
    /** The helper of the load balancer while the channel is out of idle; null in idle. */
    public ChannelHelperImpl activeConnection;
    public SessionToken sessionToken;
    public LocalSubchannelPool.ChannelLogger sessionLogger;
    /** The channel's connectivity state (LazyCache in its state role). */
    public LazyCache stateHolder;
    /** Stands for the waiting calls in tokenRegistry. */
    public final Object clientHandle = new Object();
    public final TokenRegistry tokenRegistry = new TokenRegistry();
    public SerialExecutor timer;
    /** Whether the name resolver has been started. */
    public boolean pendingDispatch;
    public NameResolverBase resolver;

    /** Leaves idle: a new balancer helper, state CONNECTING and the name resolver started. */
    public void exitIdleMode() {
        // Returns early after shutdown or when the channel is already out of idle, so repeated
        // calls build only one helper.
        if (this.shutdown.get() || this.activeConnection != null) {
            return;
        }
        this.sessionLogger.log(2, "Exiting idle mode");
        this.activeConnection = new ChannelHelperImpl(this);
        this.stateHolder.setState(SessionState.CONNECTING);
        // pendingDispatch keeps the same resolver from being started twice; with a null resolver
        // the flag stays false.
        if (this.resolver != null && !this.pendingDispatch) {
            this.resolver.start();
            this.pendingDispatch = true;
        }
    }

    /** Stops the name resolver and drops the balancer helper and picker; restarts nothing. */
    public void setClosing(boolean channelIsActive) {
        // The resolver is shut down only if it was started. pendingDispatch is cleared either way,
        // so the next exitIdleMode starts it again.
        if (this.pendingDispatch && this.resolver != null) {
            this.resolver.shutdown();
        }
        this.pendingDispatch = false;
        this.activeConnection = null;
        this.picker = null;
    }
}
