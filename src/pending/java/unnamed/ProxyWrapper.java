/*
 * DelegatingWrapper3 subclass that only passes its source to the superclass constructor.
 */
package unnamed;

public final class ProxyWrapper extends DelegatingWrapper3 {
    public ProxyWrapper(WrappedSource source) {
        super(source);
    }
}
