/*
 * Concrete final subclass of DelegatingWrapper3 that only passes its DelegateSource to the
 * superclass constructor.
 */
package unnamed;

public final class DelegatingWrapper extends DelegatingWrapper3 {

    public DelegatingWrapper(final DelegateSource source) {
        super(source);
    }
}
