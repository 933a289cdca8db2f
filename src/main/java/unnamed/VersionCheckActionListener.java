/*
 * Handles a dialog button press for VersionCheckActivity, with the action chosen at construction.
 * Action 0 opens the app's store listing and then finishes the activity, and every other action
 * just finishes it. invoke ignores both of its arguments and returns null.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.torvodor.app.ui.common.VersionCheckActivity;

public final class VersionCheckActionListener implements TwoArgInvoker {
    public final int action;
    public final VersionCheckActivity activity;

    public VersionCheckActionListener(VersionCheckActivity versionCheckActivity, int i) {
        this.action = i;
        this.activity = versionCheckActivity;
    }

    @Override
    public final Object invoke(Object dialogInterface, Object num) {
        switch (this.action) {
            case 0:
                // open the store page, falling back to the web page when no store app is installed
                try {
                    Object[] objArr = new Object[1];
                    // The catch below reacts to the ActivityNotFoundException that startActivity
                    // throws for this intent, and each intent is logged before it is started.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=YOUR_APP_ID"));
                    objArr[0] = intent;
                    AppLog.debug("StartingActivity: %s", objArr);
                    this.activity.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    Object[] objArr2 = new Object[1];
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID"));
                    objArr2[0] = intent2;
                    AppLog.debug("StartingActivity: %s", objArr2);
                    // If no app can open the web page either, this exception escapes the method
                    // and finish is not reached.
                    this.activity.startActivity(intent2);
                }
                this.activity.finish();
                break;
            case 1:
                this.activity.finish();
                break;
            default:
                this.activity.finish();
                break;
        }
        return null;
    }
}
