/*
 * A call result with no stream: every callback does nothing, and applyColorSpace either returns or
 * throws, depending on kind.
 */
package unnamed;

/**
 * A call that makes no stream: kinds 0 and 1 do nothing at all; the others are calls the channel
 * refused because it is shut down, and starting them fails with the channel's closed status.
 */
public final class FailedCall extends ClientCallResult {
    public final int kind;

    public FailedCall(int kind) {
        this.kind = kind;
    }

    @Override
    public void applyColorSpace(ImageColorSpace listener, ImageMetadata headers) {
        // Kinds 0 and 1 are silent calls; the others fail at start.
        if (this.kind == 0 || this.kind == 1) {
            return;
        }
        // Example: kind 2 throws IllegalStateException with a message built from the shared
        // closedStatus; the listener and headers are never used.
        throw new IllegalStateException(AlarmConditionError.buildMessage(ClientConfigHolder.closedStatus));
    }

    @Override
    public void attach(EventSink sink) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onFailure(String message, Throwable cause) {
    }

    @Override
    public void onDone() {
    }
}
