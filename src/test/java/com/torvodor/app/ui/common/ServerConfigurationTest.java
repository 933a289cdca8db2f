/*
 * Exercises the version check and the configuration download against a TestAccountServer. setUp
 * gives it app configuration, an account and a signed-in session, and tearDown stops it. Tests
 * drive the real activities and use await to wait for server answers. nextStart walks the splash
 * screen past the licence check and migration to get the version-check intent. shownDialog filters
 * out progress dialogs so that waits end only on an answer dialog.
 */
package com.torvodor.app.ui.common;

import static accountserver.TestAccountServer.await;
import static accountserver.TestAccountServer.runJobs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.network.NetworkServiceImpl;
import com.torvodor.app.ui.SplashActivity;
import com.torvodor.app.ui.StartTest;
import com.torvodor.app.ui.account.AccountLoginActivity;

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
    /**
     * A fresh server per test. Its server field exposes the settings, the account store and the
     * profiles, which tests change before opening screens.
     */
    private TestAccountServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestAccountServer().withAppConfiguration();
        server.account("ann@example.test", "Secret-Pass-1", "19900309", null);
        // Signing in leaves a user token in the app's preferences;
        // aSessionTheServerDoesNotKnowSignsTheAppOut waits for that token to become null.
        server.signIn("ann@example.test", "Secret-Pass-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anOutdatedBuildIsToldAtSignInAndTheNextStartAsksToUpdate() {
        // The test expects a minimum of 11600 to make the sign-in's version check fail with
        // errorVersionCheckFailed.
        server.server.settings.minimumVersion = 11600;
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.emailField.setText("ann@example.test");
        login.passwordField.setText("Secret-Pass-1");
        login.findViewById(R.id.submit).performClick();
        // Excluding the sign-in progress dialog keeps the wait from ending before the server's
        // answer is shown.
        await(() -> shownDialog() != null && shownDialog() != login.getDialogSignIn());
        assertEquals(login.getString(R.string.errorVersionCheckFailed), shadowOf(shownDialog()).getMessage().toString());

        VersionCheckActivity check = Robolectric.buildActivity(VersionCheckActivity.class, nextStart()).setup().get();
        await(() -> shownDialog() != null);
        // Button -1 is DialogInterface.BUTTON_POSITIVE. It reads ok, and since no next screen is
        // started, the start stops at this prompt.
        assertEquals(check.getString(R.string.ok), shownDialog().getButton(-1).getText().toString());
        assertNull(shadowOf(check).getNextStartedActivity());
    }

    @Test
    public void aCurrentBuildPassesTheVersionCheckOnce() {
        // A call answered 37 (outdated) before the server took this build again.
        ((PreferenceWriter) ((NetworkServiceImpl) App.appComponent.sessionTracker.get()).versionOutdatedSetting).setValue(true);
        // Even with the outdated flag set beforehand, the check must move on to a screen other
        // than itself, so a stale flag alone does not block a build the server accepts.
        VersionCheckActivity check = Robolectric.buildActivity(VersionCheckActivity.class, nextStart()).setup().get();
        // peekNextStartedActivity leaves the recorded start in place for the
        // getNextStartedActivity call that follows.
        await(() -> shadowOf(check).peekNextStartedActivity() != null);
        assertNotEquals(VersionCheckActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }

    /** The screen the next start opens behind the licence check and the data migration: the version check. */
    private static Intent nextStart() {
        // Clears the licence and migration gates so that the splash screen's next start is the
        // version check; the assertion below fails otherwise.
        StartTest.passLicenceCheckAndMigration();
        Intent next = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
        assertEquals(VersionCheckActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The shown dialog other than a progress dialog (an AlertDialog too). */
    private static AlertDialog shownDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog extends AlertDialog, so without the instanceof test a waiting spinner
        // would count as the shown dialog. A dialog that is no longer showing also gives null.
        return dialog != null && !(dialog instanceof ProgressDialog) && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void theDownloadedConfigurationBringsTheServersProfile() throws Exception {
        // The first name is changed on the server before the download, so the value synced into
        // the app must have come from the server.
        server.server.store.findAccount("ann@example.test").profile.addProperty("FirstName", "Anna");
        AppConfigurationDownloadActivity download = Robolectric.buildActivity(AppConfigurationDownloadActivity.class).setup().get();
        await(() -> shadowOf(download).peekNextStartedActivity() != null);
        // The profile job is run by hand. The await after it allows for the setting to be written
        // after the job returns.
        runJobs("account_profile_update_job");
        NetworkServiceImpl service = (NetworkServiceImpl) App.Companion.getAppComponent().sessionTracker.get();
        await(() -> "Anna".equals(((PreferenceWriter) service.firstNameSetting).store.getValue()));
    }

    @Test
    public void aSessionTheServerDoesNotKnowSignsTheAppOut() throws Exception {
        // Resetting the store forgets the signed-in session, so the server refuses the profile
        // request and the app must drop its token.
        server.server.store.reset();
        AppConfigurationDownloadActivity download = Robolectric.buildActivity(AppConfigurationDownloadActivity.class).setup().get();
        await(() -> shadowOf(download).peekNextStartedActivity() != null);
        runJobs("account_profile_update_job");
        await(() -> PrefsReader.getUserToken(download) == null);
    }
}
