/*
 * The contract for one call made through an RpcChannel, together with the listener that receives
 * its outcome.
 */
package unnamed;

/**
 * One remote call: started with a listener, sent its request, half-closed, then answered through
 * the listener, which is told on the executor of the call's settings; cancel ends it early.
 */
public interface RpcCall {
    /** Told the response and the end of the call (error null when it ended well). */
    interface Listener {
        void onMessage(Object message);

        void onClose(Throwable error);
    }

    void start(Listener listener);

    void request(int count);

    void sendMessage(Object message);

    void halfClose();

    void cancel(String message, Throwable cause);
}
