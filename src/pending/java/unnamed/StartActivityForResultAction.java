/*
 * Deferred action that launches an activity for a result with request code 2, fixed in the
 * constructor, so the result returns to that activity's onActivityResult with this code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class StartActivityForResultAction extends PendingAction {
    public final Intent intent;
    public final Activity activity;
    public final int requestCode;

    public StartActivityForResultAction(Activity activity, Intent intent) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = 2;
    }

    @Override // unnamed.PendingAction
    public final void execute() {
        Intent intent = this.intent;
        // A null intent makes execute do nothing.
        if (intent != null) {
            this.activity.startActivityForResult(intent, this.requestCode);
        }
    }
}
