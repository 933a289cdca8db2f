/*
 * One BroadcastReceiver class serves two registrations, told apart by kind. target is cast to the
 * object that each kind acts on. For kind 2, the adapter state is read from the broadcast and
 * drives a reconnect or a reset, and the alarms are then updated.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Kind 2: BleManager's Bluetooth adapter receiver (reconnects when the adapter turns on, drops the
 * connection when it turns off, and hands the new state to the alarms). Kind 5: the drawer's upload-status receiver (refreshes the drawer).
 */
public final class UploadStatusReceiver extends BroadcastReceiver {

    public final int kind;
    public final Object target;

    public UploadStatusReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 2: {
                BleManager manager = (BleManager) this.target;
                // A missing extra reads as ERROR, which matches neither branch, so only the alarm
                // update below runs.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                Logger2.debug("Bluetooth adapter state %d", state);
                if (state == BluetoothAdapter.STATE_ON) {
                    manager.scheduleRetry(0L);
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    manager.resetGattConnection();
                }
                // Runs for every state, including the transitional turning-on and turning-off
                // ones.
                manager.updateAlarmsBluetoothState();
                return;
            }
            // Every kind other than 2 lands here, not only kind 5, so target must then be a
            // NavigationDrawerActivity or the cast throws.
            default:
                ((NavigationDrawerActivity) this.target).refreshNavigationState();
        }
    }
}
