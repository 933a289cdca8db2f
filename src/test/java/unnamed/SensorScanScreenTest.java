/*
 * Drives the NFC scan screen with simulated sensors and checks what it starts, stores and shows.
 * Each tap builds a fresh ScanSensorFragment with the tag and its foreground flag, adds it to the
 * test's one SwitchSensorActivity and waits until its progress dialog closes; the test then reads
 * the session store on the fragment and the host's error dialog. Session state carries from one
 * tap to the next within a test, so several taps make a sequence. Some tests then run
 * SensorAlarmService's work directly and read the notifications it posts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.core.AppError;
import com.renrorix.flashglucose.sensorabstractionservice.Alarm;
import com.renrorix.flashglucose.sensorabstractionservice.DataQuality;
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow;
import com.renrorix.flashglucose.sensorabstractionservice.rf.SimulatedSensor;
import com.torvodor.app.services.SensorAlarmService;
import com.torvodor.app.types.SAS;
import com.torvodor.app.types.SensorState;
import com.torvodor.app.ui.HomeActivity;
import com.torvodor.app.ui.StartTest;
import com.torvodor.app.ui.common.SwitchSensorActivity;
import com.torvodor.app.ui.scanresult.ScanResultActivity;
import com.torvodor.app.ui.scanresult.ScanResultDetailFragment;

import androidx.core.app.JobIntentService;
import androidx.work.testing.WorkManagerTestInitHelper;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A sensor tag handed to the scan fragment as BaseActivity2.routeNfcTag hands it: the first tap
 * starts the sensor's warm-up (and its notification), a tap during warm-up shows the warm-up
 * error, a tag handed over from the background or a sensor started elsewhere starts no sensor, a
 * new sensor replaces the running one once the user chooses to switch.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorScanScreenTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh simulated
     * sensor, its tag and a new host activity.
     */
    private final SimulatedSensor sensor = new SimulatedSensor(
            new byte[] {0x21, 0x32, 0x43, 0x54, 0x65, 0x76, 0x07, (byte) 0xE0}, 0x00, 60, 14 * 24, true);
    /**
     * place returns the tag a tap hands to the fragment; withdraw and a later place take the same
     * sensor out of the field and back into it.
     */
    private final Tag tag = SimulatedSensor.place(sensor);
    private final SwitchSensorActivity host = Robolectric.buildActivity(SwitchSensorActivity.class).setup().get();

    @Before
    public void workManagerAsTheMergedManifestStartsIt() {
        // The test WorkManager runs enqueued work synchronously and has to exist before any tap or
        // service enqueues work.
        WorkManagerTestInitHelper.initializeTestWorkManager(host);
    }

    /**
     * One tap of the test's own sensor while the app is open.
     */
    private ScanSensorFragment tap() throws InterruptedException {
        return tap(tag, true);
    }

    private ScanSensorFragment tap(boolean appOpen) throws InterruptedException {
        return tap(tag, appOpen);
    }

    private ScanSensorFragment tap(Tag tag, boolean appOpen) throws InterruptedException {
        ScanSensorFragment fragment = new ScanSensorFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Tag", tag);
        bundle.putBoolean("IsForegroundDispatch", appOpen);
        // With OnErrorGoHome false, errors land in the host's dialog, where the tests read them.
        bundle.putBoolean("OnErrorGoHome", false);
        fragment.setArguments(bundle);
        // Added without a container, by tag, and committed at once so the progress dialog exists
        // when the wait below starts.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "ScanSensorFragment").commitNow();
        // Up to 400 checks 50 ms apart, about 20 seconds, idling the main looper so results posted
        // by the scan reach the fragment; the last idle runs whatever the closing dialog posted.
        for (int i = 0; i < 400 && fragment.progressDialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void firstTapStartsTheSensorsWarmup() throws Exception {
        ScanSensorFragment fragment = tap();

        SAS sas = fragment.sas;
        assertEquals(SensorState.IN_WARMUP, sas.getCurrentSensorState());
        assertNull("a new sensor is no late join", host.errorDialog);
        Sensor<?> started = sas.getCurrentlySelectedSensor();
        // Warm-up end minus start equals the 60 minutes given to the simulated sensor's
        // constructor.
        assertEquals(TimeUnit.MINUTES.toMillis(60),
                     started.getWarmupEndTime().getTime() - started.getSensorStartTime().getTime());
    }

    @Test
    public void tapDuringWarmupShowsItsError() throws Exception {
        tap();
        // The second tap finds the same sensor already in warm-up.
        tap();

        assertTrue(host.isErrorDialogShowing());
        assertEquals(host.getString(ColorSpace.titleOf(AppError.Reason.SAS_SENSOR_IN_WARMUP)),
                     shadowOf(host.errorDialog).getTitle().toString());
    }

    @Test
    public void tagFromTheBackgroundDoesNotStartANewSensor() throws Exception {
        // Foreground flag false: the tag arrives as if from the background, which starts no sensor
        // and shows the background error title.
        ScanSensorFragment fragment = tap(false);

        assertEquals(SensorState.NONE, fragment.sas.getCurrentSensorState());
        assertEquals(host.getString(R.string.error_sensor_not_active_background_title),
                     shadowOf(host.errorDialog).getTitle().toString());
    }

    @Test
    public void startedSensorGetsItsWarmupNotification() throws Exception {
        // Home is open (past its gates, so the user has kept the alarm settings too: the service
        // posts nothing before they are saved).
        StartTest.passEveryGate();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // JobIntentService keeps the job scheduler of the first app it queued for (a test run
        // before this one): dropped, so this app's scheduler shows what is queued.
        java.lang.reflect.Field queues = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        queues.setAccessible(true);
        ((java.util.Map<?, ?>) queues.get(null)).clear();
        tap();
        JobScheduler jobs = host.getSystemService(JobScheduler.class);
        // Cancelled after the tap, so the empty check at the end sees only jobs queued after this
        // point.
        jobs.cancelAll();
        SensorAlarmService service = Robolectric.buildService(SensorAlarmService.class).create().get();
        // onHandleWork is called directly with the activation action, so the work runs on the test
        // thread instead of through the job queue.
        service.onHandleWork(new Intent(host, SensorAlarmService.class).setAction("com.jaldalin.app.cn.action.SENSOR_ACTIVATED"));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = host.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(notifications).getNotification("SensorWarmup", 0));
        // The sensor is still in warm-up, so only the warm-up notification is posted.
        assertNull(shadowOf(notifications).getNotification("SensorActive", 0));
        // Home's dialogs are dismissed, and nothing is queued to clear the sensor notifications.
        assertTrue(jobs.getAllPendingJobs().isEmpty());
    }

    @Test
    public void homeShowsWhenTheStartedSensorIsReady() throws Exception {
        Sensor<?> started = tap().sas.getCurrentlySelectedSensor();
        // The home fragment of the just-started sensor shows it ready in 60 minutes and still
        // warming up; the plural is looked up for 60 so the expected text takes the locale's form.
        HomeSensorFragment home = HomeSensorFragment.newInstance(started, false, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        String sixtyMinutes = host.getResources().getQuantityString(R.plurals.minutes, 60, 60);
        assertEquals(host.getString(R.string.sensorReadyIn, sixtyMinutes), home.statusText.getText().toString());
        assertEquals(host.getString(R.string.sensorWarmingUp), home.lifeText.getText().toString());
    }

    @Test
    public void sensorStartedByAnotherReaderIsRefused() throws Exception {
        sensor.transceive(new byte[] {0x02, (byte) 0xA0, 0x07, 0, 0, 0, 0});
        // Started 75 minutes before the tap, past its 60-minute warm-up; without late join the tap
        // starts nothing and reports the sensor as already started.
        sensor.advanceMinutes(75);

        assertEquals(SensorState.NONE, tap().sas.getCurrentSensorState());
        assertEquals(host.getString(ColorSpace.titleOf(AppError.Reason.SAS_SENSOR_ALREADY_STARTED)),
                     shadowOf(host.errorDialog).getTitle().toString());
    }

    @Test
    public void newSensorReplacesTheRunningOneAfterTheSwitchDialog() throws Exception {
        Sensor<?> first = tap().sas.getCurrentlySelectedSensor();
        SimulatedSensor next = new SimulatedSensor(new byte[] {0x31, 0x42, 0x53, 0x64, 0x75, 0x06, 0x07, (byte) 0xE0},
                                                   0x00, 60, 14 * 24, true);
        Tag nextTag = SimulatedSensor.place(next);
        // A tap of a second sensor while the first runs opens the switch dialog; its positive
        // button starts SwitchSensorActivity, and only the tap after that starts the new sensor.
        tap(nextTag, true);
        host.errorDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SwitchSensorActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        SAS sas = tap(nextTag, true).sas;
        assertEquals(SensorState.IN_WARMUP, sas.getCurrentSensorState());
        assertNotEquals(first.getSerialNumber(), sas.getCurrentlySelectedSensor().getSerialNumber());
    }

    /** A sensor started by another reader minutes ago, in a market that lets it join. */
    private void startedElsewhere(int minutes) throws org.json.JSONException {
        // Late join is switched on in the country config's JSON, so a tap can join a sensor that
        // is already running.
        App.countryConfig.getJson().put("EnableUnlimitedLateJoin", true);
        sensor.transceive(new byte[] {0x02, (byte) 0xA0, 0x07, 0, 0, 0, 0});
        sensor.advanceMinutes(minutes);
    }

    @Test
    public void scanOfAnActiveSensorStoresItsReadingAndShowsItOnTheResultScreen() throws Exception {
        // Two hours on the body, the glucose rising fast over the last quarter-hour.
        startedElsewhere(105);
        // Each of the 15 minutes sets glucose and then advances one minute: 102.5 up to 137.5, a
        // rise of 2.5 mg/dL a minute, and 105 + 15 = 120 minutes on the body.
        for (int minute = 1; minute <= 15; minute++) {
            sensor.setGlucose(100 + 2.5 * minute);
            sensor.advanceMinutes(1);
        }
        tap();
        // The first tap joins; the empty loop drains the activities it started, so the check after
        // the second tap sees only that tap's intent.
        while (shadowOf(host).getNextStartedActivity() != null) { }

        SAS sas = tap().sas;
        RealTimeGlucose<?> stored = sas.getLatestRealTimeGlucoseReading(sas.getCurrentlySelectedSensor());
        // The last value set, 137.5, within half a unit, carrying the trend of the quarter-hour's
        // steep rise.
        assertEquals(137.5, stored.getGlucoseValue(), 0.5);
        assertEquals(TrendArrow.RISING_QUICKLY, stored.getTrendArrow());
        assertEquals(Alarm.GLUCOSE_OK, stored.getAlarm());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), next.getComponent().getClassName());

        ScanResultDetailFragment detail = Robolectric.buildActivity(ScanResultActivity.class, next).setup().get().detailFragment;
        // The detail fragment fills in its glucose later, so it is polled up to 200 times, 50 ms
        // apart, with the looper idled each time.
        for (int i = 0; i < 200 && detail.currentGlucose == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(detail.trendView.getText().toString().endsWith("\u2191"));
        assertEquals(host.getString(R.string.glucoseInRange), detail.alarmText.getText().toString());
        // 137.5 mg/dL is shown rounded to a whole number, 138.
        assertEquals("138", ((TextView) detail.requireActivity().findViewById(R.id.value)).getText().toString());
        assertEquals(host.getString(R.string.mgdl), ((TextView) detail.requireActivity().findViewById(R.id.units)).getText().toString());
    }

    private String errorTitle() {
        return shadowOf(host.errorDialog).getTitle().toString();
    }

    @Test
    public void scanErrorsReachTheirDialogs() throws Exception {
        // Out of the reader's field: retried, then reported.
        SimulatedSensor.withdraw(sensor);
        // With the sensor out of the field the scan fails and reports a transmission error.
        tap();
        assertEquals(host.getString(R.string.error_sensor_transmission_title), errorTitle());

        SimulatedSensor.place(sensor);
        startedElsewhere(120);
        tap();
        // Set after the joining tap, and one more minute passes, so the next scan reads the
        // flagged data and shows the too-hot error.
        sensor.setDataQuality(DataQuality.TEMP_HIGH.getValue());
        sensor.advanceMinutes(1);
        tap();
        assertEquals(host.getString(R.string.error_sensor_too_hot_title), errorTitle());

        // The phone pulled away while the running sensor is read: each rescan counts, and the
        // retry limit ends them in the dialog.
        SimulatedSensor.withdraw(sensor);
        ScanSensorFragment lost = tap();
        // The retries are over, and the progress dialog is closed before the error shows.
        assertTrue(!lost.progressDialog.isShowing());
        assertEquals(host.getString(R.string.error_sensor_transmission_title), errorTitle());
    }

    @Test
    public void unexpectedScanFailureShowsItsMessageAndCloses() throws Exception {
        ScanSensorFragment fragment = tap();
        // An error the scan stages do not name reaches the scan's error consumer.
        new ScanResultHandler(fragment, fragment.sas, host, tag).accept(new IllegalStateException("reader fault"));
        assertEquals(host.getString(R.string.errorMsgUnexpected), shadowOf(host.errorDialog).getMessage().toString());
        // Pressing the positive button closes the dialog.
        host.errorDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!host.errorDialog.isShowing());
    }

    @Test
    public void sensorPastItsWearShowsItHasExpired() throws Exception {
        // One minute past 14 × 24 hours of wear; even with late join allowed, the tap starts
        // nothing and reports expiry.
        startedElsewhere(14 * 24 * 60 + 1);

        assertEquals(SensorState.NONE, tap().sas.getCurrentSensorState());
        assertEquals(host.getString(R.string.error_sensor_expired_title), errorTitle());
    }

    @Test
    public void sensorOfAnUnsupportedGenerationIsNotCompatible() throws Exception {
        // It differs from the other sensors in its serial bytes and its 0x35 second argument; the
        // test's name calls such a sensor unsupported.
        Tag other = SimulatedSensor.place(new SimulatedSensor(new byte[] {0x41, 0x52, 0x63, 0x74, 0x05, 0x16, 0x07, (byte) 0xE0},
                                                               0x35, 60, 14 * 24, true));
        tap(other, true);
        assertEquals(host.getString(R.string.error_sensor_incompatible_title), errorTitle());
    }

    @Test
    public void sensorLifeNotificationsFollowItsAge() throws Exception {
        // Thirty minutes of the 14 days are left at the tap, so the 60-minute expiry notice is
        // due.
        startedElsewhere(14 * 24 * 60 - 30);
        tap();
        // Each alarm setting is written back with its own stored value, so the settings count as
        // saved; the service posts nothing until they are.
        for (ValueProvider setting : App.appComponent.alarmCoordinator.items) {
            PreferenceWriter writer = (PreferenceWriter) setting.get();
            writer.setValue(writer.store.readPreference());
        }
        SensorAlarmService service = Robolectric.buildService(SensorAlarmService.class).create().get();
        // The alarm action and then the termination action run in order on the test thread, each
        // posting the notification checked below.
        service.onHandleWork(new Intent(host, SensorAlarmService.class).setAction("com.jaldalin.app.cn.action.SENSOR_ALARM"));
        service.onHandleWork(new Intent(host, SensorAlarmService.class).setAction("com.jaldalin.app.cn.action.SENSOR_TERMINATED"));

        NotificationManager notifications = host.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(notifications).getNotification("SensorExpiring60Minutes", 0));
        assertNotNull(shadowOf(notifications).getNotification("SensorTerminated", 0));
    }
}
