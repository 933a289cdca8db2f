/*
 * Returns one fixed result from invoke, chosen by the integer kind given at construction, so one
 * class can stand in for many no-argument suppliers. Kinds 0 and 1 return Unit, with kind 1
 * logging first. Kinds 2 to 14 and 16 to 28 return the result of a static call. Kind 15 builds a
 * new NavHostFragment on every call, and any other kind runs the default branch.
 */
package unnamed;

import androidx.navigation.fragment.NavHostFragment;

import com.braze.Braze;
import com.braze.ui.actions.brazeactions.steps.BaseBrazeActionStep$Companion$runOnUser$1;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;
import com.braze.ui.widget.BaseCardView;
import com.torvodor.app.ui.account.AccountBenefitsActivity;
import kotlin.Unit;

public final class ActionInvoker implements Provider {
    /**
     * Fixed for the object's life; values outside 0 to 28, negative ones included, reach the
     * default branch of invoke.
     */
    public final int kind;

    public ActionInvoker(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                AccountBenefitsActivity.Companion companion = AccountBenefitsActivity.Companion;
                return unit;
            }
            case 1: {
                Logger2.debug("No action to take");
                return unit;
            }
            case 2:
                return BackgroundInAppMessagePreparer.k();
            case 3:
                return BackgroundInAppMessagePreparer.q();
            case 4:
                return BackgroundInAppMessagePreparer.e();
            case 5:
                return BackgroundInAppMessagePreparer.h();
            case 6:
                return BackgroundInAppMessagePreparer.j();
            case 7:
                return BackgroundInAppMessagePreparer.g();
            case 8:
                return BackgroundInAppMessagePreparer.f();
            case 9:
                return BackgroundInAppMessagePreparer.s();
            case 10:
                return BackgroundInAppMessagePreparer.b();
            case 11:
                return BackgroundInAppMessagePreparer.o();
            case 12:
                return BackgroundInAppMessagePreparer.n();
            case 13:
                return BackgroundInAppMessagePreparer.m();
            case 14:
                return BackgroundInAppMessagePreparer.c();
            case 15:
                // A new fragment is created on each invoke, so callers never share an instance
                // through this kind.
                return new NavHostFragment();
            case 16:
                return BaseBrazeActionStep$Companion$runOnUser$1.a();
            case 17:
                return BaseCardView.b();
            case 18:
                return Braze.r();
            case 19:
                return Braze.d();
            case 20:
                return Braze.p0();
            case 21:
                return Braze.P0();
            case 22:
                return Braze.K();
            case 23:
                return Braze.u0();
            case 24:
                return Braze.g1();
            case 25:
                return Braze.D0();
            case 26:
                return Braze.k0();
            case 27:
                return Braze.O();
            case 28:
                return Braze.z();
            // Catches every kind not listed above, for example 29 or -1.
            default:
                return Braze.Y();
        }
    }
}
