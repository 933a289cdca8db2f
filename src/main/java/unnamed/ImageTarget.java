/*
 * Click handler for a message action: it notifies the view's listener when both the listener and
 * the message exist, opens the action's name as a URI, and then dismisses the message.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A named action of the displayed message: tells the listener, opens the action's address and
 * dismisses the message.
 */
public final class ImageTarget implements View.OnClickListener {
    public final PushView pushView;
    public final LabelledKey action;
    public final Activity activity;

    public ImageTarget(PushView pushView, LabelledKey action, Activity activity) {
        this.pushView = pushView;
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (pushView.listener != null && pushView.message != null) {
            pushView.listener.messageClicked(pushView.message, action);
        }
        // The dismissal comes after this call, so it is skipped if starting the activity throws.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action.name)));
        new DismissListener(pushView, activity).onClick(view);
    }
}
