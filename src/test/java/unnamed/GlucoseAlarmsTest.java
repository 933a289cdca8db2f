/*
 * Runs the glucose alarm controller under Robolectric with a sensor activated through the app's
 * SAS. Each test starts from the state setup leaves: a selected sensor with the low alarm on at
 * 70. Tests feed readings to processReading, deliver saved intents to receivers or to
 * GlucoseAlarmService by hand, and inspect the controller's alarm state and what AlarmManager
 * holds. armed finds a scheduled alarm by its target receiver.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.nfc.Tag;
import android.os.Looper;

import com.jaldalin.app.cn.R;
import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.renrorix.flashglucose.sensorabstractionservice.rf.SimulatedSensor;
import com.torvodor.app.core.App;
import com.torvodor.app.core.alarms.SensorExpireCheckAlarmReceiver;
import com.torvodor.app.core.alarms.SignalLossAlarmsUnavailableReceiver;
import com.torvodor.app.core.alarms.SignalLossCheckAlarmReceiver;
import com.torvodor.app.services.GlucoseAlarmService;
import com.torvodor.app.types.GlucoseNotificationType;
import com.torvodor.app.types.SAS;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import androidx.work.testing.WorkManagerTestInitHelper;

/**
 * Glucose alarms as the app joins them: a streamed low reading from the started sensor presents
 * the low alarm and the notification's dismiss button keeps it quiet; with no reading for the
 * signal-loss time the armed check presents signal loss (the alarms-unavailable refresh is armed
 * with it); Bluetooth turned on clears that cause of unavailable alarms; the expiry check armed at the sensor's end
 * ends the episodes; after a reboot both checks are armed again.
 */
@RunWith(RobolectricTestRunner.class)
public class GlucoseAlarmsTest {

    /**
     * The alarm index that setAlarmEnabled and setAlarmThreshold take for the low alarm.
     */
    private static final int LOW = 3;

    private GlucoseAlarmController alarms;
    /**
     * A time 75 minutes after setup, used as the first reading's timestamp; later readings are
     * offset from it.
     */
    private long afterWarmup;

    @Before
    public void startStreamingSensor() throws Exception {
        // WorkManager's test setup comes first, before anything below can ask for WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        alarms = (GlucoseAlarmController) App.appComponent.ssmService.get();
        SAS sas = (SAS) alarms.sensorSource.get();
        SimulatedSensor device = new SimulatedSensor(
                new byte[] {(byte) 0xA1, 0x52, 0x63, (byte) 0x94, 0x05, 0x16, 0x07, (byte) 0xE0}, 0x39, 60, 15 * 24, true);
        Tag tag = SimulatedSensor.place(device);
        // Activation runs on a separate single-thread executor, and get() blocks until it
        // finishes, rethrowing any failure wrapped in ExecutionException. The callbacks answer
        // true to both checks and do nothing in the last.
        Sensor sensor = Executors.newSingleThreadExecutor().submit(
                () -> sas.activateSensor(tag, "user", (serial, age, warmup) -> true, serial -> true, serial -> { })).get();
        sas.selectSensor(sensor);
        // As the scan does once it has started the sensor.
        alarms.resetAlarmStates();
        alarms.setAlarmEnabled(LOW, true);
        alarms.setAlarmThreshold(LOW, 70f);
        alarms.checkAlarms();
        afterWarmup = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(75);
    }

    @After
    public void endProcess() {
        // The controller is one per process; the next test's App builds its own.
        GlucoseAlarmController.instance = null;
    }

    @Test
    public void lowReadingRaisesLowAlarmAndDismissKeepsItQuiet() {
        // 60 is under the 70 threshold, so this single reading raises the low alarm.
        alarms.processReading(new GlucoseReading(afterWarmup, 60.0, 1, true), null);

        assertEquals("low", alarms.getLastPresentedAlarmType());
        assertEquals("low", alarms.getAlarmsState().activeAlarm.type);

        // The alarm service posts the low alarm that the controller queued; its dismiss button's
        // intent is what the notification's trampoline hands on to the service.
        Context app = RuntimeEnvironment.getApplication();
        GlucoseAlarmService service = Robolectric.buildService(GlucoseAlarmService.class).create().get();
        // The service reads the action and the serialized notification type to post the low
        // notification, tagged LowGlucose with id 12.
        service.onHandleWork(new Intent(app, GlucoseAlarmService.class).setAction("com.jaldalin.app.cn.action.ALARM_TRIGGERED")
                .putExtra("com.jaldalin.app.cn.extras.NOTIFICATION_TYPE", GlucoseNotificationType.LOW_GLUCOSE.getSerializedValue()));
        // The dismiss button is the notification's first action.
        Notification.Action dismiss = shadowOf(app.getSystemService(NotificationManager.class)).getNotification("LowGlucose", 12).actions[0];
        assertEquals(app.getString(R.string.dismiss_3d), dismiss.title.toString());
        // The button's icon must come from the app's own package.
        assertEquals(app.getPackageName(), dismiss.getIcon().getResPackage());
        // The PendingIntent's saved intent goes straight to onHandleWork, as the notification's
        // trampoline hands it on.
        service.onHandleWork(shadowOf(dismiss.actionIntent).getSavedIntent());

        assertNull(alarms.getAlarmsState().activeAlarm);
        // The dismiss time is recorded, and it keeps a second low reading of 58, ten minutes
        // later, from raising the alarm again.
        assertTrue(alarms.getLastLowDismissTime() > 0);
        alarms.processReading(new GlucoseReading(afterWarmup + TimeUnit.MINUTES.toMillis(10), 58.0, 2, true), null);
        assertNull("dismissed for the dismiss period", alarms.getAlarmsState().activeAlarm);
    }

    /** With the low and the high alarm shown, the low one's dismiss button dismisses the low alarm, not the later high one. */
    @Test
    public void dismissOnTheEarlierOfTwoAlarmsDismissesThatAlarm() {
        Context app = RuntimeEnvironment.getApplication();
        GlucoseAlarmService service = Robolectric.buildService(GlucoseAlarmService.class).create().get();
        // Low is posted first and high second, so high is the later alarm.
        for (GlucoseNotificationType type : new GlucoseNotificationType[] {GlucoseNotificationType.LOW_GLUCOSE, GlucoseNotificationType.HIGH_GLUCOSE}) {
            service.onHandleWork(new Intent(app, GlucoseAlarmService.class).setAction("com.jaldalin.app.cn.action.ALARM_TRIGGERED")
                    .putExtra("com.jaldalin.app.cn.extras.NOTIFICATION_TYPE", type.getSerializedValue()));
        }
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        // Only the low notification's dismiss intent is delivered.
        service.onHandleWork(shadowOf(shadowOf(notifications).getNotification("LowGlucose", 12).actions[0].actionIntent).getSavedIntent());

        assertNull(shadowOf(notifications).getNotification("LowGlucose", 12));
        assertNotNull(shadowOf(notifications).getNotification("HighGlucose", 12));
    }

    @Test
    public void noReadingForSignalLossTimePresentsSignalLoss() {
        alarms.setAlarmEnabled(5, true);
        // A normal reading of 120 arms the signal-loss check.
        alarms.processReading(new GlucoseReading(afterWarmup, 120.0, 1, true), null);

        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.ScheduledAlarm check = armed(SignalLossCheckAlarmReceiver.class);
        assertNotNull("signal-loss check armed", check);
        // The check sits one signal-loss interval ahead; the one-minute tolerance covers time
        // passing and toMinutes rounding down.
        assertEquals(TimeUnit.MILLISECONDS.toMinutes(GlucoseAlarmController.settings.signalLossInterval),
                TimeUnit.MILLISECONDS.toMinutes(check.triggerAtTime - System.currentTimeMillis()), 1);
        // The alarms-unavailable refresh is armed with it and, when it fires, works the status out.
        ShadowAlarmManager.ScheduledAlarm unavailable = armed(SignalLossAlarmsUnavailableReceiver.class);
        assertEquals(check.triggerAtTime, unavailable.triggerAtTime);
        // Clearing the status first shows that the refresh receiver is what sets it.
        alarms.getAlarmsState().setAvailabilityStatus(null);
        new SignalLossAlarmsUnavailableReceiver().onReceive(app, shadowOf(unavailable.operation).getSavedIntent());
        assertNotNull(alarms.getAlarmsState().availabilityStatus);

        // Firing the check by hand presents signal loss, since no reading came in between.
        new SignalLossCheckAlarmReceiver().onReceive(app, shadowOf(check.operation).getSavedIntent());

        assertEquals("signal_loss", alarms.getLastPresentedAlarmType());
        assertEquals("signal_loss", alarms.getAlarmsState().activeAlarm.type);
        assertTrue("repeat armed", App.lastLaunchStamp > 0);
    }

    @Test
    public void expiryCheckEndsTheLowEpisodeAndTheSignalLossCheck() {
        alarms.setAlarmEnabled(5, true);
        // A reading of 60 opens a low episode in the On Going state.
        alarms.processReading(new GlucoseReading(afterWarmup, 60.0, 1, true), null);
        assertEquals("On Going", alarms.getAlarmsState().lowEpisode.state);

        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.ScheduledAlarm check = armed(SensorExpireCheckAlarmReceiver.class);
        // The expiry check's trigger time must equal the sensor's expiry time exactly.
        assertEquals("armed at the sensor's end", alarms.getCurrentSensor().getExpireTime().getTime(), check.triggerAtTime);
        new SensorExpireCheckAlarmReceiver().onReceive(app, shadowOf(check.operation).getSavedIntent());

        assertEquals("Ended", alarms.getAlarmsState().lowEpisode.state);
        // No alarm left in the manager may target the signal-loss check.
        for (ShadowAlarmManager.ScheduledAlarm left
                : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            assertNotEquals("no signal-loss check after the end", SignalLossCheckAlarmReceiver.class.getName(),
                    shadowOf(left.operation).getSavedIntent().getComponent().getClassName());
        }
    }

    @Test
    public void bootArmsTheTimersAgain() {
        alarms.setAlarmEnabled(5, true);
        AlarmManager manager = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        // A reboot drops what the alarm manager held.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            // Each alarm is cancelled through its own PendingIntent.
            manager.cancel(alarm.operation);
        }

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast reaches registered receivers only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull("signal-loss check", armed(SignalLossCheckAlarmReceiver.class));
        assertNotNull("sensor expiry check", armed(SensorExpireCheckAlarmReceiver.class));
    }

    @Test
    public void bluetoothTurnedOnClearsItsCause() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue("the adapter is off at the start", alarms.getAlarmsState().bluetoothDisabled);

        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        // The shadow adapter is switched on first, so a receiver that asks the adapter agrees with
        // the broadcast's STATE_ON.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idle();

        // Both the stored setting and the alarm state's flag follow the change.
        assertTrue(GlucoseAlarmController.settings.bluetoothEnabled);
        assertFalse(alarms.getAlarmsState().bluetoothDisabled);
    }

    private static ShadowAlarmManager.ScheduledAlarm armed(Class<?> receiver) {
        // Returns the first scheduled alarm whose saved intent targets the given receiver class,
        // or null if none does.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(
                RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }
}
