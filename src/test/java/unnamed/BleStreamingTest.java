package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;

import com.renrorix.flashglucose.sensorabstractionservice.rf.SimulatedBluetoothSensor;
import com.renrorix.flashglucose.sensorabstractionservice.rf.SimulatedGattPeripheral;
import com.renrorix.flashglucose.sensorabstractionservice.rf.SimulatedSensor;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.common.SwitchSensorActivity;

import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * A Bluetooth sensor started by a tap: the app's BleManager connects to it, runs the handshake,
 * and the streamed packet becomes the current glucose (a low one raises the low alarm).
 */
@RunWith(RobolectricTestRunner.class)
public class BleStreamingTest {

    private final SimulatedSensor sensor = new SimulatedSensor(
            new byte[] {(byte) 0xA1, 0x52, 0x63, (byte) 0x94, 0x05, 0x16, 0x07, (byte) 0xE0}, 0x39, 0, 15 * 24, true);
    private SimulatedGattPeripheral radio;

    @After
    public void endProcess() {
        GlucoseAlarmController.instance = null;
    }

    private void settle(BleManager ble) {
        for (int i = 0; i < 20; i++) {
            shadowOf(ble.handler.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void startedSensorStreamsTheCurrentGlucose() throws Exception {
        SwitchSensorActivity host = Robolectric.buildActivity(SwitchSensorActivity.class).setup().get();
        WorkManagerTestInitHelper.initializeTestWorkManager(host);
        BleManager ble = (BleManager) App.appComponent.bluetoothConnection.get();
        byte[] address = sensor.getBleAddress();
        BluetoothAdapter adapter = host.getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(String.format("%02X:%02X:%02X:%02X:%02X:%02X",
                address[5], address[4], address[3], address[2], address[1], address[0]));
        SimulatedBluetoothSensor bluetooth = new SimulatedBluetoothSensor(sensor, true);
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            radio = new SimulatedGattPeripheral(bluetooth, gatt, shadow.getGattCallback());
            shadow.addDiscoverableService(radio.getService());
            shadow.allowCharacteristicNotification(radio.getService().getCharacteristic(SimulatedGattPeripheral.LOGIN));
            shadow.allowCharacteristicNotification(radio.getService().getCharacteristic(SimulatedGattPeripheral.RAW_DATA));
            shadow.setGattCallback(radio);
            radio.connect();
        });

        ScanSensorFragment scan = new ScanSensorFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Tag", SimulatedSensor.place(sensor));
        bundle.putBoolean("IsForegroundDispatch", true);
        scan.setArguments(bundle);
        host.getSupportFragmentManager().beginTransaction().add(scan, "ScanSensorFragment").commitNow();
        for (int i = 0; i < 200 && scan.progressDialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle(ble);

        sensor.setGlucose(64);
        sensor.advanceMinutes(1);
        radio.stream();
        settle(ble);

        GlucoseAlarmController alarms = (GlucoseAlarmController) App.appComponent.ssmService.get();
        assertEquals(64.0, alarms.getAlarmsState().latestReading.value, 0.5);
        assertEquals("low", alarms.getLastPresentedAlarmType());
    }
}
