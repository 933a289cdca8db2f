package unnamed;

/**
 * A call the channel refused because it is shut down: starting it fails with the channel's
 * closed status; the other operations do nothing.
 */
public final class FailedCall extends ClientCallResult {
    public final int kind;

    public FailedCall(int kind) {
        this.kind = kind;
    }

    @Override
    public void applyColorSpace(ImageColorSpace listener, ImageMetadata headers) {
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
