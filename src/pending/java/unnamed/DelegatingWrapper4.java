/*
 * Forwards the call operations cancel, shutdown, halfClose and sendMessage to whatever
 * ClientCallResult a subclass returns from getDelegate(). toString names that delegate. Only
 * cancel can be overridden; the other forwards are final.
 */
package unnamed;

public abstract class DelegatingWrapper4 extends ClientCallResult {
    public abstract ClientCallResult getDelegate();

    @Override
    public void cancel(String message, Throwable cause) {
        getDelegate().cancel(message, cause);
    }

    @Override
    public final void shutdown() {
        getDelegate().shutdown();
    }

    @Override
    public final void halfClose() {
        getDelegate().halfClose();
    }

    @Override
    public final void sendMessage(Sink requestMessage) {
        getDelegate().sendMessage(requestMessage);
    }

    @Override
    public final String toString() {
        ToStringBuilder toStringBuilder = ToStringHelpers.toStringHelper(this);
        toStringBuilder.add(getDelegate(), "delegate");
        return toStringBuilder.toString();
    }
}
