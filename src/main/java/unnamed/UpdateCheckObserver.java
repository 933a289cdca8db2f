/*
 * Handles the end of an update check started from the home screen. Success does nothing. A
 * StorageException shows an OK dialog with the insufficient-space message, and any other error is
 * only logged, so no dialog appears.
 */
package unnamed;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.HomeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateCheckObserver implements SyncCompletionCallback {

    public final HomeActivity activity;

    public UpdateCheckObserver(HomeActivity homeActivity) {
      this.activity = homeActivity;
    }

    @Override // unnamed.SyncCompletionCallback
    public final void onComplete() {
    }

    @Override // unnamed.SyncCompletionCallback
    public final void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "throwable");
        // Only StorageException reaches the user; the return keeps it out of the log line below.
        if (th instanceof StorageException) {
            HomeActivity homeActivity = this.activity;
            String message = homeActivity.getString(R.string.insufficientSpaceMessage);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.insufficientSpaceMessage)");
            PassingObjects.Dialog.ok(homeActivity, "", message, 0, DefaultDialogListener.INSTANCE).show();
            return;
        }
        // Every other failure is reduced to a log entry that carries the throwable's message.
        Logger2.log("[Agreements] Update check failed due to " + th.getMessage() + ", however this is an update check so we are suppressing this modal");
    }
}
