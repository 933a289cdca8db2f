/*
 * Abstract MaybeValue that keeps another MaybeValue, fixed at construction, for its subclasses.
 */
package unnamed;

public abstract class DelegatingWrapper2 extends MaybeValue {
    public final MaybeValue wrapped;

    public DelegatingWrapper2(MaybeValue wrapped) {
        this.wrapped = wrapped;
    }
}
