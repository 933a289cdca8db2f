/*
 * Zero-argument function whose result depends on index: each index from 0 to 28 maps to one static
 * call in bo.app, and every other index falls back to p5.U(). Callers choose behaviour only
 * through these numbers, so adding, removing or reordering cases changes what existing index
 * values return.
 */
package unnamed;
import kotlin.jvm.functions.Function0;

public final class AppDataSupplier implements Function0 {

    /**
     * Set at construction and never changed; it selects the case in invoke. Any value outside 0 to
     * 28, negatives included, takes the default branch.
     */
    public final int index;

    public AppDataSupplier(final int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            default: {
                // The default is written first but runs only when no numbered case matches, for
                // example for index 29 or -1.
                return bo.app.p5.U();
            }
            case 0: {
                return bo.app.n3.o();
            }
            case 1: {
                return bo.app.n4.d();
            }
            case 2: {
                return bo.app.n4.c();
            }
            case 3: {
                return bo.app.n4.b();
            }
            case 4: {
                return bo.app.n4.a();
            }
            case 5: {
                return bo.app.n5.e();
            }
            case 6: {
                return bo.app.n5.d();
            }
            case 7: {
                return bo.app.n5.b();
            }
            case 8: {
                return bo.app.n5.c();
            }
            case 9: {
                return bo.app.n6.m();
            }
            case 10: {
                return bo.app.p0.b();
            }
            case 11: {
                // The only case that passes an argument: a fixed string key given to p0.o.
                return bo.app.p0.o("feed_displayed");
            }
            case 12: {
                return bo.app.p0.c();
            }
            case 13: {
                return bo.app.p5.O();
            }
            case 14: {
                return bo.app.p5.P();
            }
            case 15: {
                return bo.app.p5.l();
            }
            case 16: {
                return bo.app.p5.k();
            }
            case 17: {
                return bo.app.p5.d();
            }
            case 18: {
                return bo.app.p5.b();
            }
            case 19: {
                return bo.app.p5.c();
            }
            case 20: {
                return bo.app.p5.I();
            }
            case 21: {
                return bo.app.p5.J();
            }
            case 22: {
                return bo.app.p5.q();
            }
            case 23: {
                return bo.app.p5.R();
            }
            case 24: {
                return bo.app.p5.S();
            }
            case 25: {
                return bo.app.p5.L();
            }
            case 26: {
                return bo.app.p5.M();
            }
            case 27: {
                return bo.app.p5.F();
            }
            case 28: {
                return bo.app.p5.G();
            }
        }
    }
}
