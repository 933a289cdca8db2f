/*
 * Provider whose invoke runs one no-argument static call chosen by the variant and returns its
 * result. Variants 0, 1 and 2 call methods on BrazeNotificationStyleFactory.Companion, and 3
 * through 28 call methods on BrazeNotificationUtils. Any other value calls
 * BrazeNotificationUtils.i(). Nothing is cached, so every invoke repeats the call.
 */
package unnamed;

import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.push.BrazeNotificationUtils;

public final class BrazeUtilsInvoker implements Provider {
    /**
     * Fixed at construction and read on every invoke to pick the call.
     */
    public final int variant;

    public BrazeUtilsInvoker(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            default: {
                // Reached by negative values and values above 28.
                return BrazeNotificationUtils.i();
            }
            case 28: {
                return BrazeNotificationUtils.B();
            }
            case 27: {
                return BrazeNotificationUtils.k0();
            }
            case 26: {
                return BrazeNotificationUtils.K();
            }
            case 25: {
                return BrazeNotificationUtils.v();
            }
            case 24: {
                return BrazeNotificationUtils.h0();
            }
            case 23: {
                return BrazeNotificationUtils.t();
            }
            case 22: {
                return BrazeNotificationUtils.f();
            }
            case 21: {
                return BrazeNotificationUtils.e();
            }
            case 20: {
                return BrazeNotificationUtils.L();
            }
            case 19: {
                return BrazeNotificationUtils.k();
            }
            case 18: {
                return BrazeNotificationUtils.u();
            }
            case 17: {
                return BrazeNotificationUtils.c0();
            }
            case 16: {
                return BrazeNotificationUtils.l0();
            }
            case 15: {
                return BrazeNotificationUtils.T();
            }
            case 14: {
                return BrazeNotificationUtils.G();
            }
            case 13: {
                return BrazeNotificationUtils.b0();
            }
            case 12: {
                return BrazeNotificationUtils.N();
            }
            case 11: {
                return BrazeNotificationUtils.g();
            }
            case 10: {
                return BrazeNotificationUtils.h();
            }
            case 9: {
                return BrazeNotificationUtils.H();
            }
            case 8: {
                return BrazeNotificationUtils.e0();
            }
            case 7: {
                return BrazeNotificationUtils.O();
            }
            case 6: {
                return BrazeNotificationUtils.p();
            }
            case 5: {
                return BrazeNotificationUtils.M();
            }
            case 4: {
                return BrazeNotificationUtils.R();
            }
            case 3: {
                return BrazeNotificationUtils.X();
            }
            case 2: {
                // Variants 1 and 2, like 0, go to the style factory companion rather than the
                // notification utilities.
                return BrazeNotificationStyleFactory.Companion.l();
            }
            case 1: {
                return BrazeNotificationStyleFactory.Companion.t();
            }
            // Variant 0 falls out of the switch to the call below.
            case 0: 
        }
        return BrazeNotificationStyleFactory.Companion.m();
    }
}
