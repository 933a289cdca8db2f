/*
 * Acts as a two-argument dialog callback. It may restart the app from its splash screen, may open
 * the home screen, and then marks the NFC scan channel closed and ends the scan on the host
 * fragment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.torvodor.app.core.App;
import com.torvodor.app.ui.HomeActivity;
import com.torvodor.app.ui.SplashActivity;

public final class RelaunchDialogAction implements TwoArgInvoker {
    public final ScanSensorFragment host;
    public final boolean launchSplash;
    public final Context context;
    public final boolean openHome;

    public RelaunchDialogAction(ScanSensorFragment host, boolean launchSplash, FragmentActivity context, boolean openHome) {
        this.host = host;
        this.launchSplash = launchSplash;
        this.context = context;
        this.openHome = openHome;
    }

    @Override
    public final Object invoke(Object dialog, Object which) {
        ScanSensorFragment host = this.host;
        // If both flags are set, both activities start, splash first; the dialog and which
        // arguments are not used.
        if (launchSplash) {
            Intent intent = new Intent(context, SplashActivity.class);
            // The splash intent is built as a launcher MAIN intent in a new task, so the app
            // starts as if opened from the launcher.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            host.startActivity(intent);
        }
        if (openHome) {
            host.startActivity(HomeIntents.createIntent(context));
        }
        // The channel flag is cleared before finishScan, on every path.
        App.nfcScanChannelOpen = false;
        host.finishScan();
        return null;
    }

}
