/*
 * One listener class serves three controls, told apart by kind, so every click either opens the
 * help page or leaves through back handling.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.torvodor.app.ui.common.SwitchSensorActivity;
import com.torvodor.app.ui.common.WebViewActivity;

/**
 * Clicks on the sensor-switch screen: the toolbar arrow (0) and the cancel button (1) leave the
 * switch like back does; the how-to-scan text (2) opens the scanning help.
 */
public final class SwitchSensorClickListener implements View.OnClickListener {
    public final SwitchSensorActivity activity;
    public final int kind;

    public SwitchSensorClickListener(SwitchSensorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 2 takes the cancel path, not only 0 and 1.
        if (kind == 2) {
            Intent help = new Intent(activity, WebViewActivity.class).setAction("scanSensor");
            // The intent is logged before it is started.
            Logger2.debug("StartingActivity: %s", help);
            activity.startActivity(help);
        } else {
            Logger2.debug("Cancel switching sensors (%s)", kind);
            activity.onBackPressed();
        }
    }
}
