/*
 * A dialog button callback that chooses its action by kind when the button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.torvodor.app.ui.common.LogoutActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A dialog button's action, told apart by kind; first and second are captured when it is built.
 * 11: OK on the sign-out dialog logs the user out and opens the screen logOut2 returns.
 */
public final class ActionCallback implements Function2<DialogInterface, Integer, Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionCallback(int kind, Object first) {
        // The second captured value defaults to null.
        this(kind, first, null);
    }

    public ActionCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(DialogInterface dialog, Integer which) {
        switch (kind) {
            case 11: {
                // first must be the LogoutActivity that showed the dialog; any other type throws
                // ClassCastException.
                LogoutActivity activity = (LogoutActivity) first;
                // logOut2 builds the intent from the activity's logout action, and the same
                // activity starts it.
                activity.startActivity(AppUtils2.INSTANCE.logOut2(activity, activity.getLogoutAction()));
                return Unit.INSTANCE;
            }
            default:
                // Any other kind fails only when the button is pressed, not when the callback is
                // built.
                throw new IllegalStateException("ActionCallback kind " + kind);
        }
    }
}
