/*
 * Keeps the adapter's last seen off state in static fields and turns a change of it, or a pending
 * shouldUpdateUi, into updateRequested. refresh reads the adapter through isEnabled, so a device
 * with no adapter counts as disabled. isOutsideFiveMinutes only reports timerCompleted, which
 * nothing in this class sets.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

/**
 * The Bluetooth adapter's state as the home, scan and streaming screens read it, and the request
 * to update the streaming screen that a change of that state or a finished timer raises.
 */
public final class BleStatus {
    public static boolean bluetoothDisabled;
    public static boolean updateRequested;
    public static boolean sensorConnected;
    public static boolean timerCompleted;
    public static boolean shouldUpdateUi;
    public static boolean timerRunning;
    public static boolean uiRefreshPending;
    public static long timerStartMillis;

    private BleStatus() {
    }

    /** Reads the adapter again; a change since the last read, or a timer asking for it, requests an update. */
    public static void refresh() {
        boolean disabled = !isEnabled();
        // bluetoothDisabled starts false, so the first refresh on a device with Bluetooth off
        // already requests an update. shouldUpdateUi is cleared here, so one timer request gives
        // one update.
        if (disabled != bluetoothDisabled || shouldUpdateUi) {
            updateRequested = true;
            shouldUpdateUi = false;
        }
        // Stored after the comparison, so the next refresh compares against this read.
        bluetoothDisabled = disabled;
    }

    /** True once the five-minute Bluetooth timer has completed. */
    public static boolean isOutsideFiveMinutes() {
        return timerCompleted;
    }

    /** True when the device has a Bluetooth adapter. */
    public static boolean isAvailable() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    /** True when the device has a Bluetooth adapter and it is switched on. */
    public static boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
