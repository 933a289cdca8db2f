/*
 * invoke always returns the receiver parameter given at construction. Both selector branches
 * return that same object, so the selector changes nothing.
 */
package unnamed;

public final class ValueSupplier extends LazyBase implements Callback {
    public final int selector;
    public final ReceiverParameter value;

    public ValueSupplier(ReceiverParameter receiverParameter, int i) {
        super(0);
        this.selector = i;
        this.value = receiverParameter;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return this.value;
            default:
                return this.value;
        }
    }
}
