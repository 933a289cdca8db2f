/*
 * Starts the stored Intent from the host's activity when perform runs; with a null intent it does
 * nothing and never touches the host.
 */
package unnamed;

import android.content.Intent;

public final class IntentNavigation extends NavigationAction {

    public final Intent intent;

    public final HostActivity hostActivity;

    public IntentNavigation(Intent intent, HostActivity hostActivity) {
        this.intent = intent;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void perform() {
        Intent intent = this.intent;
        if (intent != null) {
            this.hostActivity.getActivity().startActivity(intent);
        }
    }
}
