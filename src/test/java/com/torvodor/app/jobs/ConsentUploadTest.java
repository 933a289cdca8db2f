/*
 * Schedules the consent upload for the RWE consent as accepted, runs the job under rwe_upload_tag,
 * and polls the in-process server until the account's realWorldEvidence consent is stored as 1.
 * The refusal test forces the consent route to answer status 26. It expects the job to record a
 * 60,000 ms retry delay, then releases the route and runs the job again, and the same stored value
 * must appear.
 */
package com.torvodor.app.jobs;

import static accountserver.TestAccountServer.await;
import static accountserver.TestAccountServer.retryDelays;
import static accountserver.TestAccountServer.runJobs;

import accountserver.TestAccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ConsentUploadType;

/** A consent answer goes to the account server by its WorkManager job, and again after a refusal. */
@RunWith(RobolectricTestRunner.class)
public class ConsentUploadTest {
    private TestAccountServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestAccountServer().withAppConfiguration();
        server.account("ann@example.test", "Secret-Pass-1", "19900309", null);
        server.signIn("ann@example.test", "Secret-Pass-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anAcceptedConsentReachesTheServer() throws Exception {
        ConsentResponseUploadJob.schedule(RuntimeEnvironment.getApplication(), ConsentUploadType.RWE, true, false);
        runJobs("rwe_upload_tag");
        // Calling equals on Long.valueOf(1) stays false while the consent is still absent (null)
        // instead of throwing, so await keeps polling.
        await(() -> Long.valueOf(1).equals(server.server.store.findAccount("ann@example.test").consents.get("realWorldEvidence")));
    }

    @Test
    public void aRefusedConsentIsSentAgainAfterItsRetryDelay() throws Exception {
        // Only the consent route is forced; the sign-in in setUp has already completed.
        server.server.force("api/nisperson/consent", 26);
        ConsentResponseUploadJob.schedule(RuntimeEnvironment.getApplication(), ConsentUploadType.RWE, true, false);
        runJobs("rwe_upload_tag");
        // The first failure waits a minute.
        await(() -> retryDelays("rwe_upload_tag").contains(60_000L));
        server.server.release("api/nisperson/consent");
        runJobs("rwe_upload_tag");
        // Same check as the accepted case: the retried request must carry the same answer.
        await(() -> Long.valueOf(1).equals(server.server.store.findAccount("ann@example.test").consents.get("realWorldEvidence")));
    }
}
