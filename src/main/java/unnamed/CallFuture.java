/*
 * cancel first cancels the call with a message and no cause, then marks the future cancelled, so
 * both the call and any waiting caller stop.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * The future result of a unary call; cancelling it cancels the call.
 */
public final class CallFuture extends CompletableFuture<Object> {
    public final RpcCall call;

    public CallFuture(RpcCall call) {
        this.call = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        call.cancel("Call future cancelled", null);
        return super.cancel(mayInterruptIfRunning);
    }
}
