/*
 * Dialog callback whose arguments are only cast, never used. It asks the fragment whether the
 * sensor warrants a forced logout, optionally returns to the home screen, and otherwise marks the
 * switch state and opens SwitchSensorActivity. Either way it then closes the NFC scan channel
 * flag, saves ErrorCondition.NONE with the current time and resets the fragment's scan counters,
 * so every dialog choice leaves the scan state cleared.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.torvodor.app.core.App;
import com.torvodor.app.types.ErrorCondition;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.HomeActivity;
import com.torvodor.app.ui.common.SwitchSensorActivity;

/**
 * Dialog callback that either forces a logout or starts the sensor switch flow.
 */
public final class SensorSwitchHandler implements TwoArgInvoker {

    public final SAS sensor;
    public final Context context;

    public final boolean navigateHome;
    public final ScanSensorFragment activity;

    public SensorSwitchHandler(ScanSensorFragment scanSensorFragment, SAS sensor, FragmentActivity context, boolean navigateHome) {
        this.activity = scanSensorFragment;
        this.sensor = sensor;
        this.context = context;
        this.navigateHome = navigateHome;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DialogInterface dialogInterface = (DialogInterface) obj;
        Integer intValue = (Integer) obj2;
        // The flag returned here picks the branch; true is passed as the second argument on every
        // call.
        boolean maybeForceLogout = this.activity.maybeForceLogout(this.sensor, true);
        if (maybeForceLogout) {
            Logger2.log("Over 10 days, we forced a logout");
            // navigateHome only matters on the logout branch; without it the forced logout happens
            // but the current screen stays.
            if (this.navigateHome) {
                Context contexts = this.context;
                HomeActivity.Companion companion = HomeActivity.Companion;
                this.activity.startActivity(HomeIntents.createIntent(contexts));
            }
        } else {
            Logger2.log("User wants to switch to new sensor");
            // The switch state is flagged before the switch activity starts, so it is already set
            // when that screen opens.
            this.activity.sensorSwitchState.setSwitchingSensors(true);
            int switchState = SwitchSensorActivity.DEFAULT_STATE;
            this.activity.startActivity(new Intent(this.context, SwitchSensorActivity.class));
        }
        App.nfcScanChannelOpen = false;
        // Clearing the error condition with a fresh timestamp means neither branch leaves an
        // earlier error recorded.
        AppPrefs.saveErrorCondition(this.context, ErrorCondition.NONE, Clock.now().getTime());
        ScanSensorFragment scanSensorFragment = this.activity;
        scanSensorFragment.resetScanCounters();
        return null;
    }

}
