/*
 * Turns a callback-driven RpcCall into a CallFuture. futureUnaryCall attaches a listener that
 * holds the single response and settles the future when the call closes, then sends the request.
 * getUnchecked waits on that future and rethrows its failure unchecked. cancelThrow cancels the
 * call when sending the request fails.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

/**
 * Unary calls for blocking stubs: the call's callbacks go through the call settings' executor and
 * complete a CallFuture that the caller waits on.
 */
public final class BlockingCalls {
    public static final Logger logger = Logger.getLogger(BlockingCalls.class.getName());
    /** Call option telling how the stub calls (an InvocationMode). */
    public static final String callTypeKey = "internal-stub-type";

    private BlockingCalls() {
    }

    /** Starts the call, sends the one request and returns the future of the one response. */
    public static CallFuture futureUnaryCall(RpcCall call, Object request) {
        final CallFuture future = new CallFuture(call);
        call.start(new RpcCall.Listener() {
            // Null until the first message; a non-null value marks that one response has already
            // arrived.
            private Object response;

            @Override
            public void onMessage(Object message) {
                if (response != null) {
                    // The future fails at once. When the call later closes, complete on the
                    // already finished future has no effect, so this error stands.
                    future.completeExceptionally(new IllegalStateException("More than one response for a unary call"));
                    return;
                }
                response = message;
            }

            @Override
            public void onClose(Throwable error) {
                // A call error wins over both a missing and a present response.
                if (error != null) {
                    future.completeExceptionally(error);
                } else if (response == null) {
                    future.completeExceptionally(new IllegalStateException("No response for a unary call"));
                } else {
                    future.complete(response);
                }
            }
        });
        try {
            call.sendMessage(request);
            call.halfClose();
            // Two, so that a second response is seen as an error.
            call.request(2);
        } catch (RuntimeException | Error failure) {
            // cancelThrow always throws, so the future is never returned when sending fails.
            cancelThrow(call, failure);
        }
        return future;
    }

    /** The value of a done future; a failure comes back unchecked. */
    public static Object getUnchecked(CallFuture future) {
        try {
            return future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            // The interrupt flag is set again before leaving, so callers further up still see the
            // interruption.
            throw new CancellationException("Thread interrupted");
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            // A checked cause is wrapped, which keeps the method free of checked exceptions.
            throw new IllegalStateException(cause);
        }
    }

    /** Cancels the call because of the failure, then throws the failure. */
    public static RuntimeException cancelThrow(RpcCall call, Throwable failure) {
        try {
            call.cancel(null, failure);
        } catch (RuntimeException | Error e) {
            // A failing cancel is only logged, so the original failure is still the one thrown
            // below.
            logger.log(java.util.logging.Level.SEVERE, "RuntimeException encountered while closing call", e);
        }
        if (failure instanceof RuntimeException) throw (RuntimeException) failure;
        if (failure instanceof Error) throw (Error) failure;
        throw new IllegalStateException(failure);
    }
}
