/*
 * Queues operations in dispatch while no real call exists, and runs them directly once realCall is
 * set. reprocess drains the queue and then publishes the call, and the client keeps this object
 * among its pending calls until reprocess removes it on the client executor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

/**
 * A call made before the channel had its config selector. What is done to it is kept in order
 * and, once reprocess makes the real call, replayed onto that call; later operations go to the
 * real call directly.
 */
public final class PendingCall extends ClientCallResult {
    public final AuthorityChannel channel;
    public final CallContext context;
    public final RequestInfo method;
    public final CallOptions callOptions;
    public final List<Consumer<ClientCallResult>> pending = new ArrayList<>();
    public ClientCallResult realCall;
    /**
     * Set once reprocess starts, so a second or concurrent reprocess returns without replaying.
     */
    private boolean draining;

    public PendingCall(AuthorityChannel channel, CallContext context, RequestInfo method, CallOptions callOptions) {
        this.channel = channel;
        this.context = context;
        this.method = method;
        this.callOptions = callOptions;
    }

    /** Makes the real call with the selector now in place and replays what was kept. */
    public final void reprocess() {
        ClientCallResult call = this.channel.doResolve(this.method, this.callOptions);
        List<Consumer<ClientCallResult>> replay;
        synchronized (this) {
            // The draining flag and realCall are read under the same lock that dispatch uses.
            if (this.realCall != null || this.draining) {
                return;
            }
            this.draining = true;
        }
        // Queued operations run outside the lock, so dispatch can keep queuing during a replay.
        // For example, if onDone arrives while a queued attach and onStop are replaying, it lands
        // in pending and runs on the next pass.
        while (true) {
            synchronized (this) {
                if (this.pending.isEmpty()) {
                    // realCall is published only when pending is empty and the lock is held. No
                    // operation can slip between the last replay and direct forwarding, so order
                    // is kept.
                    this.realCall = call;
                    break;
                }
                replay = new ArrayList<>(this.pending);
                this.pending.clear();
            }
            for (Consumer<ClientCallResult> operation : replay) {
                operation.accept(call);
            }
        }
        // Taken off the channel's waiting calls on its executor, not while they are walked.
        final Collection pendingCalls = this.channel.client.pendingCalls;
        if (pendingCalls != null) {
            this.channel.client.executor.execute(new Runnable() {
                @Override
                public void run() {
                    pendingCalls.remove(PendingCall.this);
                }
            });
        }
    }

    private void dispatch(Consumer<ClientCallResult> operation) {
        ClientCallResult call;
        synchronized (this) {
            call = this.realCall;
            if (call == null) {
                this.pending.add(operation);
                return;
            }
        }
        // The operation runs outside the lock, so a call into the real call never holds this
        // object's monitor.
        operation.accept(call);
    }

    @Override
    public void applyColorSpace(final ImageColorSpace listener, final ImageMetadata headers) {
        dispatch(call -> call.applyColorSpace(listener, headers));
    }

    @Override
    public void attach(final EventSink sink) {
        dispatch(call -> call.attach(sink));
    }

    @Override
    public void onStop() {
        dispatch(ClientCallResult::onStop);
    }

    @Override
    public void onFailure(final String message, final Throwable cause) {
        dispatch(call -> call.onFailure(message, cause));
    }

    @Override
    public void onDone() {
        dispatch(ClientCallResult::onDone);
    }
}
