/*
 * Runs the active-sensor upload job against an in-process account server. setUp creates an account
 * with the app configuration and signs it in. Each test then runs the job by its tag with runJobs
 * and polls the server's stored profile with await. The first test starts a simulated sensor
 * through the scan fragment and expects its serial in the profile's DomainData. The second forces
 * the upload route to refuse, checks that a one-minute retry delay was recorded, then releases the
 * route and expects the upload to arrive.
 */
package com.torvodor.app.jobs;

import static accountserver.TestAccountServer.await;
import static accountserver.TestAccountServer.retryDelays;
import static accountserver.TestAccountServer.runJobs;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.renrorix.flashglucose.sensorabstractionservice.rf.SimulatedSensor;
import com.torvodor.app.ui.common.SwitchSensorActivity;

import accountserver.TestAccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ScanSensorFragment;

/** A sensor started by a scan is named to the account server as the account's active sensor, again after a refusal. */
@RunWith(RobolectricTestRunner.class)
public class ActiveSensorUploadTest {
    private TestAccountServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestAccountServer().withAppConfiguration();
        server.account("ann@example.test", "Secret-Pass-1", "19900309", null);
        server.signIn("ann@example.test", "Secret-Pass-1");
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so no server outlives its test.
        server.stop();
    }

    @Test
    public void theStartedSensorReachesTheServer() throws Exception {
        SwitchSensorActivity host = Robolectric.buildActivity(SwitchSensorActivity.class).setup().get();
        ScanSensorFragment scan = new ScanSensorFragment();
        Bundle bundle = new Bundle();
        // The placed simulated sensor reaches the fragment as its Tag argument, the same key an
        // NFC dispatch would fill.
        bundle.putParcelable("Tag", SimulatedSensor.place(new SimulatedSensor(
                new byte[] {0x21, 0x32, 0x43, 0x54, 0x65, 0x76, 0x07, (byte) 0xE0}, 0x00, 60, 14 * 24, true)));
        bundle.putBoolean("IsForegroundDispatch", true);
        bundle.putBoolean("OnErrorGoHome", false);
        scan.setArguments(bundle);
        // commitNow attaches the fragment synchronously, so its start has begun before the await
        // below.
        host.getSupportFragmentManager().beginTransaction().add(scan, "ScanSensorFragment").commitNow();
        // Sensor selection completes asynchronously, so await polls until the fragment's sensor
        // service holds one.
        await(() -> scan.sas.getCurrentlySelectedSensor() != null);
        String serial = scan.sas.getCurrentlySelectedSensor().getSerialNumber();
        // runJobs runs the work queued under this tag now, without waiting for its constraints.
        runJobs("active_sensor_upload_tag");
        // The upload only counts when DomainData contains this sensor's serial; the key merely
        // existing is not enough.
        await(() -> server.server.store.findAccount("ann@example.test").profile.has("DomainData")
                && server.server.store.findAccount("ann@example.test").profile.get("DomainData").getAsString().contains(serial));
    }

    @Test
    public void aRefusedUploadIsSentAgainAfterItsRetryDelay() throws Exception {
        // Status 26 is one the network service maps to NS_UNEXPECTED, so each attempt on this
        // route fails until it is released.
        server.server.force("api/nisperson", 26);
        // Scheduled directly, without a scan, because this test only exercises the retry path.
        ActiveSensorUploadJob.schedule(RuntimeEnvironment.getApplication());
        runJobs("active_sensor_upload_tag");
        // The first failure waits a minute.
        await(() -> retryDelays("active_sensor_upload_tag").contains(60_000L));
        server.server.release("api/nisperson");
        // After release, running the job again sends the waiting retry.
        runJobs("active_sensor_upload_tag");
        await(() -> server.server.store.findAccount("ann@example.test").profile.has("DomainData"));
    }
}
