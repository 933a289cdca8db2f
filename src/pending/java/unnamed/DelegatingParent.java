/*
 * DelegatingWrapper3 subclass that passes its LiteMessage straight to the parent constructor.
 */
package unnamed;

public final class DelegatingParent extends DelegatingWrapper3 {
    public DelegatingParent(LiteMessage message) {
        super(message);
    }
}
