/*
 * A buffered stream that, when cancelled, removes itself from its transport's pending set, may
 * schedule the transport's not-in-use and termination tasks, and then runs them. It also adds a
 * wait-for-ready mark to insight output when the call options ask for it, and passes a close
 * status to every stream tracer.
 */
package unnamed;

/**
 * Pending stream that leaves its transport's pending set when cancelled.
 */
public final class TransportListener extends BufferedStream {
    public final SessionToken listener;
    /**
     * The request context is captured when the stream is created.
     */
    public final RequestContext callOptionsHolder = RequestContext.current();

    public final Source callOptions;
    public final StreamTracer[] subchannels;

    public TransportListener(SessionToken listener,
                                Source callOptions,
                                StreamTracer[] clientStreamTracers) {
        this.listener = listener;
        this.callOptions = callOptions;
        this.subchannels = clientStreamTracers;
    }

    @Override
    public final void cancel(AlarmConditionError transportFailureReason) {
        super.cancel(transportFailureReason);
        synchronized (listener.lock) {
            // Removal happens only while terminationTask is set.
            if (listener.terminationTask != null) {
                boolean wasRemoved = listener.pendingStreams.remove(this);
                // Tasks are scheduled only when this call removed the last pending stream, so a
                // stream that was already gone schedules nothing.
                if (!listener.hasPendingStreams() && wasRemoved) {
                    listener.executor.executeLater(listener.notInUseTask);
                    if (listener.shutdownStatus != null) {
                        listener.executor.executeLater(listener.terminationTask);
                        // The termination task is cleared after scheduling, so later cancels
                        // cannot schedule it twice.
                        listener.terminationTask = null;
                    }
                }
            }
        }
        // Scheduled tasks run after the lock is released.
        listener.executor.drain();
    }

    @Override
    public final void appendInsight(InsightList headers) {
        CallSettings settings = callOptions.settings;
        // Only an explicit TRUE adds the mark; null or FALSE does not.
        if (Boolean.TRUE.equals(settings.waitForReady)) {
            headers.entries.add("wait_for_ready");
        }
        super.appendInsight(headers);
    }

    @Override
    public final void notifyTracers(AlarmConditionError status) {
        StreamTracer[] subtracers = subchannels;
        // Each tracer gets the same status, in array order.
        for (StreamTracer tracer : subtracers) {
            tracer.streamClosed(status);
        }
    }
}
