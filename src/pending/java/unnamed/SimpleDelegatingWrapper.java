/*
 * Concrete DelegatingWrapper3 that only passes its delegate to the superclass.
 */
package unnamed;

public final class SimpleDelegatingWrapper extends DelegatingWrapper3 {

    public SimpleDelegatingWrapper(WrapperDelegate delegate) {
        super(delegate);
    }
}
