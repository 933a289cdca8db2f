/*
 * A two-argument callback for dialog buttons on the account login screen: it receives the dialog
 * and the pressed button, and a selector fixed at construction decides the action. Selector 0
 * registers the active device. Any other selector logs the change, marks the user as changed,
 * resets stored agreements and starts a new login.
 */
package unnamed;

import android.content.DialogInterface;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.account.AccountLoginActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class AccountLoginDialogClick implements CoroutineFunction {

    public final AccountLoginActivity activity;
    /**
     * Fixed when the callback is built. 0 selects device registration and every other value takes
     * the change-user path, whatever button index reaches invoke.
     */
    public final int which;

    public AccountLoginDialogClick(AccountLoginActivity accountLoginActivity, int i) {
        this.which = i;
        this.activity = accountLoginActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        AccountLoginActivity activity = this.activity;
        int which = this.which;
        DialogInterface dialogInterface = (DialogInterface) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (which) {
            case 0:
                AccountLoginActivity.Companion companion = AccountLoginActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
                activity.registerActiveDevice();
                break;
            default:
                AccountLoginActivity.Companion companion2 = AccountLoginActivity.Companion;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
                activity.logDebugState(null, "change logged in user");
                activity.setUserChanged(true);

                // Cleared before performLogin is called, so the login that follows starts with the
                // agreement store already reset.
                App.agreementStore.resetAgreements();
                activity.performLogin(R.string.networkNotConnectedSetup, false, true, false);
                break;
        }
        // Unit is returned on both paths, as the two-argument Kotlin function type expects.
        return unit;
    }
}
