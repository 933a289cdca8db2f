/*
 * Completion callback of the configuration download: both paths first dismiss the progress dialog,
 * then either start the next screen or show a network error.
 */
package unnamed;

import android.content.Intent;

import com.torvodor.app.core.AppError;
import com.torvodor.app.ui.common.AppConfigurationDownloadActivity;

/**
 * Told when the agreements that follow the configuration download are in: the screen closes its
 * progress dialog and goes on along the launch route, or shows why the download failed.
 */
public final class ConfigDownloadCallback implements SyncCompletionCallback {
    public final AppConfigurationDownloadActivity activity;
    public final AppConfigurationDownloadActivity host;

    public ConfigDownloadCallback(AppConfigurationDownloadActivity activity, AppConfigurationDownloadActivity host) {
        this.activity = activity;
        this.host = host;
    }

    @Override
    public void onComplete() {
        DialogUtils.dismissSafely(activity.progressDialog2, "ConfigDownloadCallback");
        Intent next = (Intent) activity.nextIntent.get();
        Logger2.debug("StartingActivity: %s", next);
        // Starts the intent that activity.nextIntent supplies, then finishes host so that back
        // navigation does not return to the download screen.
        host.startActivity(next);
        host.finish();
    }

    @Override
    public void onError(Throwable throwable) {
        DialogUtils.dismissSafely(activity.progressDialog2, "ConfigDownloadCallback");
        // The cause is wrapped as NS_UNEXPECTED, and host stays open to show the dialog.
        NetworkErrorDialogs.showNetworkErrorDefault(host, new AppError(AppError.Reason.NS_UNEXPECTED, throwable), null);
    }
}
