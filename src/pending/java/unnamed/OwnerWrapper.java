/*
 * Passes a GeneratedMessageLite unchanged to the DelegatingWrapper3 constructor.
 */
package unnamed;

public final class OwnerWrapper extends DelegatingWrapper3 {
    public OwnerWrapper(GeneratedMessageLite message) {
        super(message);
    }
}
