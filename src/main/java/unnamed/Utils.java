/*
 * Static helper for choosing a call's transport; the class cannot be instantiated.
 */
package unnamed;

/**
 * Helpers of the call channel.
 */
public final class Utils {
    private Utils() {
    }

    /**
     * The transport the picker chose for a call, or null when it chose none, so the call waits on
     * the channel's fallback transport; a pick carries no error, so waitForReady changes nothing.
     */
    public static ReadyCallbackHost selectTransport(PickOutcome outcome, boolean waitForReady) {
        return outcome == null ? null : outcome.transport;
    }
}
