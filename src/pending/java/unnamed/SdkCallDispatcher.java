/*
 * Wraps one of thirty static no-argument calls in a Function0, chosen by the selector fixed at
 * construction, and returns that call's result from invoke. Selectors 0 to 28 each map to their
 * own call, and every other value, negatives included, runs the call in the default branch.
 */
package unnamed;
import kotlin.jvm.functions.Function0;

public final class SdkCallDispatcher implements Function0 {
    public final int selector;

    public SdkCallDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Selector numbers do not follow the order of the method names (10 calls e5.d while 11
        // calls e5.b), so a selector can only be checked against this table, and reordering cases
        // changes what existing selectors run.
        switch (selector) {
            case 0: return bo.app.d.b();
            case 1: return bo.app.d1.a();
            case 2: return bo.app.d1.b();
            case 3: return bo.app.de.a();
            case 4: return bo.app.de.b();
            case 5: return bo.app.de.c();
            case 6: return bo.app.de.d();
            case 7: return bo.app.de.e();
            case 8: return bo.app.de.f();
            case 9: return bo.app.e5.a();
            case 10: return bo.app.e5.d();
            case 11: return bo.app.e5.b();
            case 12: return bo.app.e5.c();
            case 13: return bo.app.e5.e();
            case 14: return bo.app.eb.a();
            case 15: return bo.app.eb.b();
            case 16: return com.braze.support.f.a();
            case 17: return bo.app.f1.d();
            case 18: return bo.app.f1.h();
            case 19: return bo.app.f1.i();
            case 20: return bo.app.f1.j();
            case 21: return bo.app.f1.k();
            case 22: return bo.app.f1.l();
            case 23: return bo.app.f1.g();
            case 24: return bo.app.f5.a();
            case 25: return bo.app.f6.n();
            case 26: return bo.app.f6.m();
            case 27: return bo.app.f6.o();
            case 28: return bo.app.f9.b();
            default: return bo.app.fa.n();
        }
    }
}
