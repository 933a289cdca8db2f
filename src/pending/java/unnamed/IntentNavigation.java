package unnamed;

import android.content.Intent;

public final class IntentNavigation extends NavigationAction {

    public final Intent intent;

    public IntentNavigation(Intent intent, HostActivity hostActivity) {
        this.intent = intent;
    }

    @Override
    public final void perform() {
        Intent intent = this.intent;
        if (intent != null) {
            throw null;
        }
    }
}
