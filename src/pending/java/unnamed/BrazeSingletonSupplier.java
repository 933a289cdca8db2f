/*
 * Returns the result of one of thirty fixed static calls in the bo.app and com.braze.support
 * packages, chosen by the index set at construction. Indices 0 to 28 each select their own call,
 * and every other value, including negatives, falls to the default. Each invoke makes the call
 * again, and nothing is cached here.
 */
package unnamed;
import kotlin.jvm.functions.Function0;

public final class BrazeSingletonSupplier implements Function0
{

    /**
     * Fixed at construction; an out-of-range value is not rejected but sent to the default case.
     */
    public final int index;

    @Override
    public final Object invoke()
    {
        switch(index)
        {
        case 0:
            return bo.app.aa.d();

        case 1:
            return com.braze.support.b.a();

        case 2:
            return bo.app.b.b();

        case 3:
            return bo.app.b1.B();

        case 4:
            return bo.app.b1.t();

        case 5:
            return bo.app.b1.u();

        case 6:
            return bo.app.b1.s();

        case 7:
            return bo.app.b1.y();

        case 8:
            return bo.app.b1.q();

        case 9:
            return bo.app.b1.r();

        case 10:
            return bo.app.b1.b();

        case 11:
            return bo.app.b1.a();

        case 12:
            return bo.app.b1.g();

        case 13:
            return bo.app.b1.i();

        case 14:
            return bo.app.b1.o();

        case 15:
            return bo.app.b1.j();

        case 16:
            return bo.app.b1.E();

        case 17:
            return bo.app.b1.e();

        case 18:
            return bo.app.b1.D();

        case 19:
            return bo.app.b1.v();

        case 20:
            return bo.app.b1.A();

        case 21:
            return bo.app.b1.k();

        case 22:
            return bo.app.b1.x();

        case 23:
            return bo.app.b1.l();

        case 24:
            return bo.app.b1.m();

        case 25:
            return bo.app.b1.n();

        case 26:
            return bo.app.b1.c();

        case 27:
            return bo.app.b3.m();

        case 28:
            return bo.app.b4.g();

        default:
            // Reached by 29 and by any value outside 0 to 28.
            return bo.app.b4.i();
        }
    }

    public BrazeSingletonSupplier(int i)
    {
        index = i;
    }
}
