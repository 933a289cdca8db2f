/*
 * Thin subclass that passes the message straight to DelegatingWrapper3's constructor.
 */
package unnamed;

public final class WrappedProxy extends DelegatingWrapper3 {
    public WrappedProxy(WrappedMessage message) {
        super(message);
    }
}
