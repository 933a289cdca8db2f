/*
 * Logs only three lifecycle callbacks, creation, resume and destruction, each with the activity's
 * simple class name. Start, pause, stop and state saving are left empty.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered by App: logs each screen as it is created, shown and destroyed.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger2.debug("Activity created: %s", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs on every resume, so going back to a screen logs it again without a new creation
        // line.
        Logger2.debug("Activity resumed: %s", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger2.debug("Activity destroyed: %s", activity.getClass().getSimpleName());
    }
}
