package unnamed;

import android.view.View;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.common.LogoutActivity;

public final class LogoutClickListener implements View.OnClickListener {
    public final int action;
    public final LogoutActivity activity;

    public LogoutClickListener(LogoutActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 signs out; every other value acts as Back.
        switch (action) {
            case 0:
                // Sign out: record the event and ask the user to confirm
                this.activity.logAccountEvent("account_signout");
                // The account's agreements are cleared and the sign-out report is marked pending
                // before the dialog shows. The dialog is kept on the activity.
                App.agreementStore.clear();
                AppPrefs.setReportSignout(this.activity, true);
                this.activity.setLogoutDialog(PassingObjects.Dialog.ok(this.activity, R.string.signOutDialog_title,
                        R.string.signOutDialog_message, new ActionCallback(11, this.activity)).show());
                return;
            default:
                this.activity.onBackPressed();
                return;
        }
    }
}
