/*
 * Returns one of three values computed from the same target, choosing by the opcode fixed at
 * construction.
 */
package unnamed;

public final class SwitchingSupplier implements NoArgFunction {
    public final int opcode;
    public final bo.app.o9 target;

    public SwitchingSupplier(bo.app.o9 target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.opcode) {
            case 0:
                return bo.app.o9.a(this.target);
            case 1:
                return bo.app.o9.b(this.target);
            // Any opcode other than 0 or 1, including a negative one, falls through to this call.
            default:
                return bo.app.sa.b(this.target);
        }
    }
}
