/*
 * Serves as a Provider whose invoke makes one static call on the Braze class, chosen by the index
 * fixed at construction, and returns its result. The same index always gives the same call, so
 * each instance acts as a distinct provider.
 */
package unnamed;

import com.braze.Braze;

public final class BrazeStaticCall2 implements Provider {
    /**
     * Selects the branch in invoke; 0 to 28 have their own case.
     */
    public final int index;

    public BrazeStaticCall2(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        switch (i) {
            case 0:
                return Braze.E0();
            case 1:
                return Braze.j();
            case 2:
                return Braze.c();
            case 3:
                return Braze.P();
            case 4:
                return Braze.l1();
            case 5:
                return Braze.U();
            case 6:
                return Braze.l();
            case 7:
                return Braze.q();
            case 8:
                return Braze.M();
            case 9:
                return Braze.J();
            case 10:
                return Braze.h1();
            case 11:
                return Braze.p();
            case 12:
                return Braze.k1();
            case 13:
                return Braze.Z();
            case 14:
                return Braze.o1();
            case 15:
                return Braze.X0();
            case 16:
                return Braze.G();
            case 17:
                return Braze.c1();
            case 18:
                return Braze.W0();
            case 19:
                return Braze.w();
            case 20:
                return Braze.Q();
            case 21:
                return Braze.z0();
            case 22:
                return Braze.o();
            case 23:
                return Braze.l0();
            case 24:
                return Braze.h();
            case 25:
                return Braze.V();
            case 26:
                return Braze.O0();
            case 27:
                return Braze.V0();
            case 28:
                return Braze.T();
            // Any other index, including a negative one, takes this branch instead of failing.
            default:
                return Braze.H0();
        }
    }
}
