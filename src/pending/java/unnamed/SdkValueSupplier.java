/*
 * Implements Callback with one class for thirty different static no-argument calls into the bo.app
 * package, choosing the call by the index fixed at construction. Each invoke makes the call anew
 * and returns its result as is, so nothing is cached.
 */
package unnamed;

public final class SdkValueSupplier implements Callback {
    /**
     * Indices 0 to 28 each select a specific call; any other value, whether negative or 29 and
     * above, falls to the default branch.
     */
    public final int index;

    public SdkValueSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // For example, index 9 calls bo.app.pd.a(), while index 29 and index -1 both call
        // bo.app.sd.e(); several cases share a class and differ only in the method.
        switch (this.index) {
            case 0:
                return bo.app.p5.a();
            case 1:
                return bo.app.p5.e();
            case 2:
                return bo.app.p5.f();
            case 3:
                return bo.app.p5.g();
            case 4:
                return bo.app.p5.h();
            case 5:
                return bo.app.p5.i();
            case 6:
                return bo.app.p5.j();
            case 7:
                return bo.app.p5.W();
            case 8:
                return bo.app.p5.X();
            case 9:
                return bo.app.pd.a();
            case 10:
                return bo.app.q0.b();
            case 11:
                return bo.app.q3.a();
            case 12:
                return bo.app.q3.b();
            case 13:
                return bo.app.q3.c();
            case 14:
                return bo.app.qa.a();
            case 15:
                return bo.app.qa.b();
            case 16:
                return bo.app.qa.c();
            case 17:
                return bo.app.qb.d();
            case 18:
                return bo.app.qc.c();
            case 19:
                return bo.app.qc.b();
            case 20:
                return bo.app.r4.m();
            case 21:
                return bo.app.rc.d();
            case 22:
                return bo.app.rc.b();
            case 23:
                return bo.app.rc.c();
            case 24:
                return bo.app.s5.b();
            case 25:
                return bo.app.sd.k();
            case 26:
                return bo.app.sd.g();
            case 27:
                return bo.app.sd.b();
            case 28:
                return bo.app.sd.d();
            default:
                return bo.app.sd.e();
        }
    }
}
