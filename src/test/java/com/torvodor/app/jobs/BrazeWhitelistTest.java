package com.torvodor.app.jobs;

import static accountserver.TestAccountServer.await;
import static accountserver.TestAccountServer.runJobs;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.braze.Braze;
import com.torvodor.app.core.App;
import com.torvodor.app.types.BrazeWhiteList;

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
import unnamed.ActionModeCallback2;
import unnamed.BrazeUserManager;

/** The messaging whitelist comes from the labeling server, and only its events reach the messaging SDK. */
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
    public void aWhitelistedEventReachesTheMessagingSdkAndAnotherDoesNot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A market with in-app messaging: what App's start sets up when its configuration enables it.
        App.Companion.getCountryConfig().getJson().put("AppMessaging", true);
        App.brazeWhitelist = new BrazeWhiteList(context);
        App.brazeSdk = new BrazeUserManager(context);
        App.brazeSdk.traitCache = new ActionModeCallback2(App.brazeSdk);
        App.brazeSdk.setupBraze("key", App.brazeWhitelist.getBrazeTimeout(), "127.0.0.1", "account-1");
        DownloadBrazeWhitelist.scheduleWhitelistDownload(context, "startup");
        runJobs(DownloadBrazeWhitelist.WHITELIST_DOWNLOAD_JOB_TAG);
        await(() -> App.brazeWhitelist.getInitComplete());

        ((App) context).analytics.createEvent("signup_attempt").log();
        ((App) context).analytics.createEvent("didPress_learnMore").log();
        List<String> sent = new ArrayList<>();
        for (Pair<String, ?> event : Braze.getInstance(context).getLoggedEvents()) sent.add(event.getFirst());
        assertEquals(Arrays.asList("signup_attempt"), sent);
    }
}
