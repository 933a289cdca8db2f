/*
 * Stores two manual glucose readings an hour ago, five minutes apart. It then fires the upload
 * receiver and runs the measurement job by its tag against the in-process server. setUp signs in
 * and writes each setup setting back with its current value, as the wizard would leave them. The
 * retry test checks that the delay doubles from 60,000 ms to 120,000 ms across two refusals. It
 * also checks that the server holds nothing until the route is released, after which one upload
 * carries both readings.
 */
package com.torvodor.app.jobs;

import static accountserver.TestAccountServer.await;
import static accountserver.TestAccountServer.retryDelays;
import static accountserver.TestAccountServer.runJobs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.torvodor.app.core.App;
import com.torvodor.app.database.ManualBgEntity;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.receivers.DataUploadReceiver;

import accountserver.TestAccountServer;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceWriter;
import unnamed.ValueProvider;

/** The stored readings go to the account server by the measurement upload job. */
@RunWith(RobolectricTestRunner.class)
public class DataUploadTest {
    private TestAccountServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestAccountServer().withAppConfiguration();
        server.account("ann@example.test", "Secret-Pass-1", "19900309", null);
        server.signIn("ann@example.test", "Secret-Pass-1");
        // The setup settings saved, as after the setup wizard.
        for (ValueProvider setting : App.appComponent.alarmCoordinator.items) {
            // Each setting is written with the value its store already holds, so the values stay
            // as they were while every one is saved.
            PreferenceWriter writer = (PreferenceWriter) setting.get();
            writer.setValue(writer.store.getValue());
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void storeReadingsAndAskForTheUpload() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NoteDataStore database = (NoteDataStore) App.appComponent.appDatabase.get();
        // One hour back keeps both readings in the past; the second is five minutes after the
        // first.
        DateTime at = DateTime.now().minusHours(1);
        database.insertManualBg(new ManualBgEntity(at.toLocalDateTime(), at, DateTimeZone.getDefault(), 120));
        database.insertManualBg(new ManualBgEntity(at.plusMinutes(5).toLocalDateTime(), at.plusMinutes(5), DateTimeZone.getDefault(), 135));
        // onReceive is called directly with an explicit intent instead of a broadcast; the job it
        // leads to runs on runJobs below.
        new DataUploadReceiver().onReceive(context, new Intent(context, DataUploadReceiver.class));
        runJobs("data_upload_job_tag");
    }

    @Test
    public void theStoredReadingsReachTheServer() throws Exception {
        storeReadingsAndAskForTheUpload();
        // uploads() only fills once the server has accepted a measurements request.
        await(() -> !server.server.store.uploads().isEmpty());
        assertEquals(2, server.server.store.uploads().get(0).itemCount);
    }

    @Test
    public void aRefusedUploadIsSentAgainAfterItsGrowingRetryDelay() throws Exception {
        server.server.force("api/measurements", 26);
        storeReadingsAndAskForTheUpload();
        // The first failure waits a minute.
        await(() -> retryDelays("data_upload_job_tag").contains(60_000L));
        // A second refusal waits twice as long.
        runJobs("data_upload_job_tag");
        await(() -> retryDelays("data_upload_job_tag").contains(120_000L));
        // Two refusals leave the server with no upload.
        assertTrue(server.server.store.uploads().isEmpty());
        server.server.release("api/measurements");
        runJobs("data_upload_job_tag");
        await(() -> !server.server.store.uploads().isEmpty());
        // The retried request still carries both readings in one upload.
        assertEquals(2, server.server.store.uploads().get(0).itemCount);
    }
}
