/*
 * Handles the four buttons of the new-sensor start screen with one listener type, chosen by the
 * kind given at construction. The help buttons start an activity, and the paging buttons flip the
 * fragment's view flipper.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torvodor.app.types.Analytics;

/**
 * Clicks on the new-sensor start screen. Kind 0: "how to apply" opens the apply help, kind 2:
 * "how to scan" opens the scan help (the same pages as the help screen); kind 1: next goes to the
 * scan page; kind 3: back returns to the apply page.
 */
public final class SensorStartClickListener implements View.OnClickListener {
    public final NewSensorStartFragment fragment;
    public final int kind;

    public SensorStartClickListener(NewSensorStartFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Context context = fragment.getContext();
        switch (kind) {
            case 0:
                openHelp(Analytics.HOW_TO_APPLY_NEW_SENSOR, AppHelpers.applySensorIntent(context));
                break;
            case 1:
                // Child 1 of the flipper is the scan page.
                fragment.viewFlipper.setDisplayedChild(1);
                break;
            case 2:
                openHelp(Analytics.HOW_TO_SCAN_NEW_SENSOR, AppHelpers.scanSensorIntent(context));
                break;
            // Kind 3, and any other unlisted kind, shows child 0, the apply page.
            default:
                fragment.viewFlipper.setDisplayedChild(0);
                break;
        }
    }

    private void openHelp(String eventName, Intent intent) {
        // Without analytics the event is skipped, but the help screen still opens.
        if (fragment.analytics != null) {
            fragment.analytics.createEvent(eventName).log();
        }
        Logger2.info("StartingActivity: %s", intent);
        fragment.startActivity(intent);
    }
}
