/*
 * Each listener keeps the opt-in activity and one button index. Accept and decline both close the
 * activity, while the privacy notice opens over it and leaves it in place.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.torvodor.app.ui.agreements.AgreementBottomSheetActivity;
import com.torvodor.app.ui.help.SendTroubleshootingDataActivity;
import com.torvodor.app.ui.help.SendTroubleshootingDataOptInActivity;

/**
 * The three buttons of the troubleshooting-data opt-in screen: 0 shows the privacy notice, 1 (accept)
 * opens the screen that sends the data, 2 (decline) closes the opt-in screen.
 */
public final class OptInClickListener implements View.OnClickListener {
    public final SendTroubleshootingDataOptInActivity activity;
    public final int button;

    public OptInClickListener(SendTroubleshootingDataOptInActivity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        switch (button) {
            case 0:
                ActivityLauncher.startLoggedActivity(AgreementBottomSheetActivity.newIntent(activity, ConsentType.PRIVACY_NOTICE, ""), activity, 1);
                return;
            case 1:
                // The send screen is started before finish, so it takes the opt-in screen's place
                // and going back from it does not return to the opt-in.
                ActivityLauncher.startLoggedActivity(new Intent(activity, SendTroubleshootingDataActivity.class).setAction(Intent.ACTION_VIEW), activity, 1);
                activity.finish();
                return;
            // Any index other than 0 or 1 acts as decline.
            default:
                activity.finish();
        }
    }
}
