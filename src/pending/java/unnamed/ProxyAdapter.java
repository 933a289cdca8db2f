/*
 * Adds nothing to DelegatingWrapper3 beyond passing its delegate to the parent constructor.
 */
package unnamed;

public final class ProxyAdapter extends DelegatingWrapper3 {
    public ProxyAdapter(DelegateSource delegate) {
        super(delegate);
    }
}
