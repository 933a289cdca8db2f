/*
 * Lets the app's shipped start run against the server without withAppConfiguration, so the
 * whitelist comes from the labeling download. The test runs that download job, waits until the
 * whitelist reports its initialization complete, and logs two analytics events. It then reads back
 * which events the messaging SDK's instance recorded.
 */
package com.torvodor.app.jobs;

import static accountserver.TestAccountServer.await;
import static accountserver.TestAccountServer.runJobs;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.braze.Braze;
import com.torvodor.app.core.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import accountserver.TestAccountServer;
import kotlin.Pair;

/** With the shipped configuration the messaging whitelist comes from the labeling server, and only its events reach the messaging SDK. */
@RunWith(RobolectricTestRunner.class)
public class BrazeWhitelistTest {
    private TestAccountServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestAccountServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theShippedConfigurationRelaysOnlyWhitelistedEventsToTheMessagingSdk() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The whitelist download that App's start queued runs once its network is up.
        runJobs(DownloadBrazeWhitelist.WHITELIST_DOWNLOAD_JOB_TAG);
        // await polls until the whitelist has loaded, so the events logged below meet the
        // downloaded list.
        await(() -> App.brazeWhitelist.getInitComplete());

        ((App) context).analytics.createEvent("signup_attempt").log();
        ((App) context).analytics.createEvent("didPress_learnMore").log();
        List<String> sent = new ArrayList<>();
        for (Pair<String, ?> event : Braze.getInstance(context).getLoggedEvents()) sent.add(event.getFirst());
        // Both events were logged the same way, but only signup_attempt got through;
        // didPress_learnMore is held back by the whitelist.
        assertEquals(Arrays.asList("signup_attempt"), sent);
    }
}
