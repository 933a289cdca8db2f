/*
 * Gives each call for one authority a configuration selector that arrives later. Until updateState
 * replaces the INITIAL_SELECTOR sentinel in state, newCall parks each call as a PendingCall. After
 * that, doResolve picks the call path from the selector. updateState reprocesses the client's
 * pending calls only on the move away from the sentinel. A null selector sends calls straight to
 * the fallback factory, a StaticSelector attaches a per-method config, and any other selector is
 * wrapped in a SelectorCall.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class AuthorityChannel extends ClientCallBase
{
    public final ClientCallFactory fallbackResolver;
    public final ClientConfigHolder client;
    /**
     * Holds the current ConfigSelectorProvider; it starts as ClientConfigHolder.INITIAL_SELECTOR
     * and only updateState changes it.
     */
    public final AtomicReference state;
    public final String authority;

    public AuthorityChannel(ClientConfigHolder client, String authority) {
        this.client = client;
        this.state = new AtomicReference<>(ClientConfigHolder.INITIAL_SELECTOR);
        this.fallbackResolver = new ClientCallFactory(this);
        java.util.Objects.requireNonNull(authority, "authority");
        this.authority = authority;
    }

    @Override
    public final String getAuthority()
    {
        return this.authority;
    }

    @Override
    public final ClientCallResult newCall(RequestInfo requestInfo, CallOptions options) {
        if (this.state.get() != ClientConfigHolder.INITIAL_SELECTOR) {
            return this.doResolve(requestInfo, options);
        }
        this.client.executor.execute(new DispatchTask(7, this));
        // The state is checked again after the task is queued, because it can change after the
        // first check. A call is parked only while the sentinel is still in place; a selector
        // stored in the meantime is used directly.
        if (this.state.get() != ClientConfigHolder.INITIAL_SELECTOR) {
            return this.doResolve(requestInfo, options);
        }
        // With the sentinel still in place and the client shut down, the call fails at once rather
        // than waiting for a selector.
        if (this.client.shutdown.get()) {
            return new FailedCall(2);
        }
        // The caller's CallContext is captured now and handed to the pending call, which is later
        // reprocessed by updateState.
        final CallContext context = CallContext.current();
        final PendingCall pendingCall = new PendingCall(this, context, requestInfo, options);
        this.client.executor.execute(new TerminationRunnable(8, this, pendingCall));
        return pendingCall;
    }

    public final ClientCallResult doResolve(final RequestInfo requestInfo, final CallOptions clientCallDetails) {
        final ConfigSelectorProvider configSelector = (ConfigSelectorProvider) this.state.get();
        final ClientCallFactory fallbackResolver = this.fallbackResolver;
        if (configSelector == null) {
            return fallbackResolver.newCall(requestInfo, clientCallDetails);
        }
        if (configSelector instanceof StaticSelector) {
            final MethodConfigTable channelCallTracer = ((StaticSelector)configSelector).table;
            // getClass() makes a null table fail here with NullPointerException before any lookup.
            channelCallTracer.getClass();
            // Lookup order is exact method name, then service name, then the table's default. For
            // example, a method absent from byMethod whose service is in byService gets the
            // service config.
            MethodConfig methodConfig = (MethodConfig) channelCallTracer.byMethod.get(requestInfo.methodName);
            if (methodConfig == null) {
                methodConfig = (MethodConfig) channelCallTracer.byService.get(requestInfo.serviceName);
            }
            if (methodConfig == null) {
                methodConfig = channelCallTracer.defaultConfig;
            }
            // When no config is found at any level, the options pass through unchanged.
            return fallbackResolver.newCall(requestInfo, (methodConfig != null) ? clientCallDetails.withOption(MethodConfig.KEY, methodConfig) : clientCallDetails);
        }
        return new SelectorCall(configSelector, fallbackResolver, this.client.callExecutor, requestInfo, clientCallDetails);
    }

    public final void updateState(final ConfigSelectorProvider configSelector) {
        final ConfigSelectorProvider configSelector2 = (ConfigSelectorProvider) this.state.get();
        // The new selector is stored before pending calls are reprocessed, so each reprocessed
        // call sees it. Later updates find a non-sentinel previous value and skip the
        // reprocessing.
        this.state.set(configSelector);
        if (configSelector2 == ClientConfigHolder.INITIAL_SELECTOR) {
            final Collection pendingCalls = this.client.pendingCalls;
            if (pendingCalls != null) {
                final Iterator iterator = pendingCalls.iterator();
                while (iterator.hasNext()) {
                    ((PendingCall)iterator.next()).reprocess();
                }
            }
        }
    }
}
