/*
 * Produces a value on demand by calling one of three static functions with the held target.
 * Selector 0 picks the first, 1 the second, and any other value the third.
 */
package unnamed;

public final class SwitchSupplier2 implements Callback {
    public final int selector;
    public final bo.app.f1 target;

    public SwitchSupplier2(bo.app.f1 source, int i) {
        this.selector = i;
        this.target = source;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return bo.app.f1.c(this.target);
            case 1:
                return bo.app.f1.b(this.target);
            default:
                return bo.app.f1.a(this.target);
        }
    }
}
