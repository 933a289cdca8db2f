/*
 * A click on a push view clears that view's current message.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Dismisses the displayed message: tells the listener and forgets the message.
 */
public final class DismissListener implements View.OnClickListener {
    public final PushView pushView;
    public final Activity activity;

    public DismissListener(PushView pushView, Activity activity) {
        this.pushView = pushView;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The message is copied to a local first, so the listener receives it before the field is
        // cleared.
        BaseMessageKey message = pushView.message;
        if (message != null && pushView.listener != null) {
            pushView.listener.messageDismissed(message);
        }
        // The field is cleared even when no listener exists, so a second click finds no message
        // and notifies nothing.
        pushView.message = null;
    }
}
