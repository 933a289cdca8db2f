/*
 * Defers one static call on the stored input until invoke, chosen by kind: kinds 0 to 8 each
 * select their own call, and any other kind falls to bo.app.v5.b. The call runs again on every
 * invoke, and its result is returned as is.
 */
package unnamed;

public final class SwitchSupplier implements Provider {
    public final int kind;
    public final bo.app.s6 input;

    public SwitchSupplier(bo.app.s6 input, int kind) {
        this.kind = kind;
        this.input = input;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return bo.app.b1.b(input);
            case 1:
                return bo.app.b1.c(input);
            case 2:
                return bo.app.b1.d(input);
            case 3:
                return bo.app.b1.e(input);
            case 4:
                return bo.app.b1.f(input);
            case 5:
                return bo.app.n4.a(input);
            case 6:
                return bo.app.o5.b(input);
            case 7:
                return bo.app.qc.b(input);
            case 8:
                return bo.app.qc.c(input);
            default:
                return bo.app.v5.b(input);
        }
    }
}
