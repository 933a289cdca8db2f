package com.torvodor.app.ui.common;

import static accountserver.TestAccountServer.await;
import static accountserver.TestAccountServer.runJobs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.network.NetworkServiceImpl;

import accountserver.TestAccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.PreferenceWriter;
import unnamed.PrefsReader;

/** The version check and the app configuration download against the account server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerConfigurationTest {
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
    public void anOutdatedBuildIsToldToUpdate() {
        server.server.settings.minimumVersion = 11600;
        VersionCheckActivity check = Robolectric.buildActivity(VersionCheckActivity.class).setup().get();
        // The progress dialog is an AlertDialog too: wait for the one that comes after it.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(check.getString(R.string.ok), ShadowAlertDialog.getLatestAlertDialog().getButton(-1).getText().toString());
        assertNull(shadowOf(check).getNextStartedActivity());
    }

    @Test
    public void theDownloadedConfigurationBringsTheServersProfile() throws Exception {
        server.server.store.findAccount("ann@example.test").profile.addProperty("FirstName", "Anna");
        AppConfigurationDownloadActivity download = Robolectric.buildActivity(AppConfigurationDownloadActivity.class).setup().get();
        await(() -> shadowOf(download).peekNextStartedActivity() != null);
        runJobs("account_profile_update_job");
        NetworkServiceImpl service = (NetworkServiceImpl) App.Companion.getAppComponent().sessionTracker.get();
        await(() -> "Anna".equals(((PreferenceWriter) service.firstNameSetting).store.getValue()));
    }

    @Test
    public void aSessionTheServerDoesNotKnowSignsTheAppOut() throws Exception {
        server.server.store.reset();
        AppConfigurationDownloadActivity download = Robolectric.buildActivity(AppConfigurationDownloadActivity.class).setup().get();
        await(() -> shadowOf(download).peekNextStartedActivity() != null);
        runJobs("account_profile_update_job");
        await(() -> PrefsReader.getUserToken(download) == null);
    }
}
