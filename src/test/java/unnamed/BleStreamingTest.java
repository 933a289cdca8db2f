/*
 * Drives the app's Bluetooth path end to end under Robolectric with a simulated sensor. Setup
 * builds SwitchSensorActivity and hooks every GATT connection to the sensor's address so that a
 * SimulatedGattPeripheral answers it. It then hands ScanSensorFragment the simulated NFC tag. The
 * tests change the sensor's glucose, stream a packet through the peripheral and settle the loopers
 * before reading the alarm controller or Home's sensor view. GlucoseAlarmController.instance is
 * cleared before the class and after each test, because the controller is kept one per process.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.renrorix.flashglucose.sensorabstractionservice.rf.SimulatedBluetoothSensor;
import com.renrorix.flashglucose.sensorabstractionservice.rf.SimulatedGattPeripheral;
import com.renrorix.flashglucose.sensorabstractionservice.rf.SimulatedSensor;
import com.torvodor.app.core.App;
import com.torvodor.app.core.watchdogs.receivers.WatchDogReceiver;
import com.torvodor.app.services.AlarmBLEService;
import com.torvodor.app.ui.common.SwitchSensorActivity;

import androidx.work.testing.WorkManagerTestInitHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * A Bluetooth sensor started by a tap: the app's BleManager connects to it, runs the handshake,
 * and the streamed packet becomes the current glucose (a low one raises the low alarm); when the
 * watchdog barks, the connection is made again.
 */
@RunWith(RobolectricTestRunner.class)
public class BleStreamingTest {

    /**
     * JUnit makes a fresh test instance for each test, so each test starts from a new simulated
     * sensor.
     */
    private final SimulatedSensor sensor = new SimulatedSensor(
            new byte[] {(byte) 0xA1, 0x52, 0x63, (byte) 0x94, 0x05, 0x16, 0x07, (byte) 0xE0}, 0x39, 0, 15 * 24, true);
    /**
     * Set by the connection interceptor and replaced on every new connection, so it always answers
     * the latest GATT.
     */
    private SimulatedGattPeripheral radio;
    private SwitchSensorActivity host;
    private BleManager ble;
    private BluetoothDevice device;

    @BeforeClass
    public static void newProcess() {
        // One controller a process: a test before this one (the start opening Home) leaves its
        // own, and this test's App would take it up when it is created.
        GlucoseAlarmController.instance = null;
    }

    @After
    public void endProcess() {
        // Clears the controller so the next test's App builds its own as well.
        GlucoseAlarmController.instance = null;
    }

    @Test
    public void watchdogBarkConnectsTheSensorAgain() throws Exception {
        Context app = host.getApplicationContext();
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        Intent bark = null;
        // Finds the scheduled alarm whose saved intent targets WatchDogReceiver; if several match
        // the last one wins, and if none matches bark stays null.
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent armed = shadowOf(alarm.operation).getSavedIntent();
            if (WatchDogReceiver.class.getName().equals(armed.getComponent().getClassName())) {
                bark = armed;
            }
        }

        // Delivers the armed intent straight to the receiver, as the alarm manager would when the
        // alarm fires.
        new WatchDogReceiver().onReceive(app, bark);
        // Polls up to 300 times 50 ms, about 15 seconds, for a second GATT, idling the main looper
        // each round so queued connection work runs.
        for (int i = 0; i < 300 && shadowOf(device).getBluetoothGatts().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle(ble);

        // The first GATT is the tap's connection and the second is the watchdog's; the manager
        // must now hold the newer one.
        assertEquals(2, shadowOf(device).getBluetoothGatts().size());
        assertSame(shadowOf(device).getBluetoothGatts().get(1), ble.gatt);
        assertEquals("raw data asked for again", 4, ble.reconnectAttempts);
    }

    /** Home's sensor view of the selected sensor, once its streaming part shows a reading. */
    private HomeSensorFragment showHomeSensor() throws InterruptedException {
        // Polls up to 100 times 50 ms for the streaming part to show text and returns either way,
        // so a timeout surfaces in the test's assertions.
        HomeSensorFragment home = HomeSensorFragment.newInstance(
                ((com.torvodor.app.types.SAS) App.appComponent.sessionStore.get()).getCurrentlySelectedSensor(), true, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        for (int i = 0; i < 100 && (home.streamingFragment == null
                || home.streamingFragment.binding.systolic.getText().length() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return home;
    }

    private void settle(BleManager ble) {
        // Runs twenty alternating rounds over the manager's handler looper and the main looper,
        // since work on one can post more onto the other and a single idle would leave it queued.
        for (int i = 0; i < 20; i++) {
            shadowOf(ble.handler.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void tapAStreamingSensor() throws Exception {
        host = Robolectric.buildActivity(SwitchSensorActivity.class).setup().get();
        // WorkManager needs its test initialisation before anything in the scan can ask for it.
        WorkManagerTestInitHelper.initializeTestWorkManager(host);
        // Makes the shadow report that exact alarms may be scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ble = (BleManager) App.appComponent.bluetoothConnection.get();
        byte[] address = sensor.getBleAddress();
        BluetoothAdapter adapter = host.getSystemService(BluetoothManager.class).getAdapter();
        // The simulated address is held least-significant byte first, so it is printed in reverse
        // and byte 0 becomes the last pair. Formatting a negative byte with %02X adds 256, so each
        // pair stays two hex digits.
        device = adapter.getRemoteDevice(String.format("%02X:%02X:%02X:%02X:%02X:%02X",
                address[5], address[4], address[3], address[2], address[1], address[0]));
        SimulatedBluetoothSensor bluetooth = new SimulatedBluetoothSensor(sensor, true);
        // Runs on each connectGatt to this device, the watchdog's reconnect included, and builds a
        // new peripheral bound to that GATT.
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            // The app's own callback is read here, before setGattCallback replaces it, so the
            // peripheral can pass events on to the app.
            radio = new SimulatedGattPeripheral(bluetooth, gatt, shadow.getGattCallback());
            shadow.addDiscoverableService(radio.getService());
            // Allows notifications on the LOGIN and RAW_DATA characteristics so the app can enable
            // them during the handshake.
            shadow.allowCharacteristicNotification(radio.getService().getCharacteristic(SimulatedGattPeripheral.LOGIN));
            shadow.allowCharacteristicNotification(radio.getService().getCharacteristic(SimulatedGattPeripheral.RAW_DATA));
            shadow.setGattCallback(radio);
            radio.connect();
        });

        ScanSensorFragment scan = new ScanSensorFragment();
        Bundle bundle = new Bundle();
        // The fragment reads the placed tag and the foreground-dispatch flag from its arguments.
        bundle.putParcelable("Tag", SimulatedSensor.place(sensor));
        bundle.putBoolean("IsForegroundDispatch", true);
        scan.setArguments(bundle);
        // Added without a view container, under the tag ScanSensorFragment.
        host.getSupportFragmentManager().beginTransaction().add(scan, "ScanSensorFragment").commitNow();
        // Waits up to 200 times 50 ms, about 10 seconds, for the scan's progress dialog to close.
        for (int i = 0; i < 200 && scan.progressDialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle(ble);
    }

    @Test
    public void startedSensorStreamsTheCurrentGlucose() throws Exception {
        // The keep-alive service that the start of streaming asks for, a second later.
        shadowOf(ble.handler.getLooper()).idleFor(Duration.ofSeconds(1));
        // The next started service is the keep-alive intent, which then builds the AlarmBLEService
        // under test.
        Intent keepAlive = shadowOf(host.getApplication()).getNextStartedService();
        AlarmBLEService service = Robolectric.buildService(AlarmBLEService.class, keepAlive).create().get();
        // Polls for about 5 seconds without idling any looper.
        for (int i = 0; i < 100 && shadowOf(service).getLastForegroundNotification() == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // The value is set and the simulated clock moved on a minute before stream() sends the
        // packet to the app.
        sensor.setGlucose(64);
        sensor.advanceMinutes(1);
        radio.stream();
        settle(ble);

        GlucoseAlarmController alarms = (GlucoseAlarmController) App.appComponent.ssmService.get();
        assertEquals(64.0, alarms.getAlarmsState().latestReading.value, 0.5);
        // After the 64 reading, the last alarm presented is the low one.
        assertEquals("low", alarms.getLastPresentedAlarmType());

        // Home's sensor view of the new (not late-joined) sensor shows the streamed reading.
        HomeSensorFragment home = showHomeSensor();
        assertEquals("64", home.streamingFragment.binding.systolic.getText().toString());
    }

    @Test
    public void homeShowsTheStatusOfAnActionableStreamedReading() throws Exception {
        // A 120 reading, streamed the same way, must still leave the end-alarm card image visible
        // on Home.
        sensor.setGlucose(120);
        sensor.advanceMinutes(1);
        radio.stream();
        settle(ble);

        HomeSensorFragment home = showHomeSensor();
        assertEquals(android.view.View.VISIBLE, home.streamingFragment.binding.endAlarmCardImage.getVisibility());
    }
}
