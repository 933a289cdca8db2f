/*
 * Holds the message waiting to be shown and its callbacks; showMessage turns the current message
 * into an AlertDialog in the given activity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows one in-app message at a time in the current activity, as a dialog titled with its campaign;
 * once it is closed the next message can be shown.
 */
public final class MessageDisplay {
    public final Object component;
    public BaseMessageKey currentMessage;
    public DisplayCallbacks callbacks;

    public MessageDisplay(Object component) {
        this.component = component;
    }

    public void showMessage(Activity activity) {
        BaseMessageKey message = currentMessage;
        // With no message, or an activity already finishing, both fields are cleared instead, so a
        // stale message is dropped rather than shown later.
        if (message == null || activity.isFinishing()) {
            currentMessage = null;
            callbacks = null;
            return;
        }
        // The OK button has no listener, so tapping it only dismisses the dialog, which fires the
        // dismiss listener below.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(message.campaignMetadata.campaignName)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // The fields are cleared on dismiss rather than on show, so currentMessage stays set while
        // the dialog is visible.
        dialog.setOnDismissListener(d -> {
            currentMessage = null;
            callbacks = null;
        });
        dialog.show();
    }
}
