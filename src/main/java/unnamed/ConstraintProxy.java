/*
 * Receives a broadcast and forwards it as an ACTION_CONSTRAINTS_CHANGED start request to
 * SystemAlarmService; the four nested subclasses share this handling unchanged.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

public abstract class ConstraintProxy extends BroadcastReceiver {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        Logger3.createTag("ConstraintProxy");
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final Logger3 logger = Logger3.get();
        String.format("onReceive : %s", intent);
        logger.debug();
        final int commandVersion = SystemAlarmCommands.commandVersion;
        // The received intent itself is not forwarded; only the action string reaches the service.
        final Intent intent2 = new Intent(context, SystemAlarmService.class);
        intent2.setAction("ACTION_CONSTRAINTS_CHANGED");
        context.startService(intent2);
    }

    /** The proxies for each kind of constraint; each is switched on only while work waits on it. */
    public static class BatteryNotLowProxy extends ConstraintProxy {
    }

    /**
     * Same body as the base class; only its type differs from the other proxies.
     */
    public static class BatteryChargingProxy extends ConstraintProxy {
    }

    public static class StorageNotLowProxy extends ConstraintProxy {
    }

    public static class NetworkStateProxy extends ConstraintProxy {
    }
}
