/*
 * Records one call's lifecycle in flag fields. applyColorSpace starts the call: it stores the
 * listener and headers and, unless the call is already cancelled, counts the start and resolves a
 * transport through the provider. attach and onStop require a prior start and no half-close, and
 * onStop sets the half-close. onFailure records only the first cancel, and onDone marks
 * completion. None of these methods sends data itself.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One call of a remote method on the channel. Starting it counts it in the channel's started
 * calls and takes a transport from the channel's transport provider; it is started once, and after
 * a cancel or half-close nothing more is sent.
 */
public final class ClientCall extends ClientCallResult {
    public final RequestInfo method;
    public final Executor callExecutor;
    public final CallOptions callOptions;
    public final LazyCache transportProvider;
    public final ScheduledExecutorService deadlineExecutor;
    public final AtomicLong callsStarted;
    public boolean fullDecompression;
    public Map decompressors;
    public Map compressors;
    public ImageColorSpace listener;
    public ImageMetadata headers;
    public ReadyCallbackHost transport;
    public boolean halfClosed;
    public boolean cancelled;
    public boolean completed;
    public String cancelMessage;
    public Throwable cancelCause;

    public ClientCall(RequestInfo method, Executor callExecutor, CallOptions callOptions, LazyCache transportProvider, ScheduledExecutorService deadlineExecutor, AtomicLong callsStarted) {
        this.method = method;
        this.callExecutor = callExecutor;
        this.callOptions = callOptions;
        this.transportProvider = transportProvider;
        this.deadlineExecutor = deadlineExecutor;
        this.callsStarted = callsStarted;
    }

    @Override
    public void applyColorSpace(ImageColorSpace listener, ImageMetadata headers) {
        // The listener doubles as the started flag: a second start throws, and attach and onStop
        // treat a null listener as not started.
        if (this.listener != null) {
            throw new IllegalStateException("Already started");
        }
        this.listener = listener;
        this.headers = headers;
        // A call cancelled before it starts keeps its listener and headers, but it is not counted
        // in callsStarted and takes no transport.
        if (this.cancelled) {
            return;
        }
        // callsStarted may be null, and then no count is kept.
        if (this.callsStarted != null) {
            this.callsStarted.incrementAndGet();
        }
        // The call options are wrapped in PickArgs so the provider can choose a transport for
        // them.
        this.transport = this.transportProvider.resolve(new PickArgs(this.callOptions));
    }

    @Override
    public void attach(EventSink sink) {
        // attach only validates the call: it throws when the call is not started or is already
        // half-closed, and does nothing otherwise.
        if (this.listener == null || this.halfClosed) {
            throw new IllegalStateException(this.listener == null ? "Not started" : "call was half-closed");
        }
    }

    @Override
    public void onStop() {
        if (this.listener == null || this.halfClosed) {
            throw new IllegalStateException(this.listener == null ? "Not started" : "call already half-closed");
        }
        this.halfClosed = true;
    }

    @Override
    public void onFailure(String message, Throwable cause) {
        // A cancel with neither a message nor a cause still gets a description, so a recorded
        // cancel always has a message or a cause.
        if (message == null && cause == null) {
            message = "Cancelled without a message or cause";
        }
        // Only the first cancel is recorded; later cancels leave the earlier message and cause in
        // place.
        if (this.cancelled) {
            return;
        }
        this.cancelled = true;
        this.cancelMessage = message;
        this.cancelCause = cause;
    }

    @Override
    public void onDone() {
        // Completion is marked whatever the cancel or half-close state is.
        this.completed = true;
    }
}
