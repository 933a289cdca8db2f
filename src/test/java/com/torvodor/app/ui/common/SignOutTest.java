/*
 * Checks sign-out against TestAccountServer. signOutOnTheSignOutPage drives the sign-out page and
 * its confirm dialog and returns the token that was in use. The tests then run the job tagged
 * signout_upload_tag and wait until the server no longer holds that token live. The failure tests
 * force a refusal or drop the network, wait until a retry delay of at least 60 000 ms is
 * scheduled, then restore the server or network and rerun the job. The last test makes another
 * phone's sign-in and an old error stamp force a sign-out, then checks the tour's dialog on the
 * next start.
 */
package com.torvodor.app.ui.common;

import static accountserver.TestAccountServer.await;
import static accountserver.TestAccountServer.retryDelays;
import static accountserver.TestAccountServer.runJobs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.jaldalin.app.cn.R;

import accountserver.TestAccountServer;

import com.torvodor.app.core.App;
import com.torvodor.app.jobs.ActiveSensorUploadJob;
import com.torvodor.app.ui.SplashActivity;
import com.torvodor.app.ui.apptour.AppTourActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.torvodor.app.ui.StartTest;
import unnamed.PrefsReader;

/** Signing out ends the session on the server; a session the server ended signs the app out (forced sign-out), and the tour says why. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {
    /**
     * Created in setUp with a signed-in session and stopped in tearDown, so every test starts from
     * a live token.
     */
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

    /** Taps sign out on the sign-out page and confirms it; gives the token that was in use. */
    private static String signOutOnTheSignOutPage() {
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        // The token is read before the click because sign-out clears it, and the server check
        // needs it afterwards.
        String token = PrefsReader.resolveUserToken(logout, true);
        logout.findViewById(R.id.logout_button_signOut).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the confirm click posted before the token is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return token;
    }

    @Test
    public void signingOutEndsTheSessionOnTheServer() throws Exception {
        String token = signOutOnTheSignOutPage();
        // Runs the sign-out job directly instead of waiting for its schedule.
        runJobs("signout_upload_tag");
        await(() -> !server.isLive(token));
        // Once the server has ended the session, the app's stored token is gone too.
        assertNull(PrefsReader.resolveUserToken(RuntimeEnvironment.getApplication(), true));
    }

    @Test
    public void aRefusedSignOutIsSentAgainAfterItsRetryDelay() throws Exception {
        // Forces the sign-out endpoint's answer to the given code until release, so the first
        // attempt fails.
        server.server.force("api/nisperson/signout", 26);
        String token = signOutOnTheSignOutPage();
        // The sign-out runs at once; a failure waits its retry delay (a minute or more).
        await(() -> retryDelays("signout_upload_tag").stream().anyMatch(delay -> delay >= 60_000L));
        // After release the server accepts the next attempt, which runJobs starts without waiting
        // out the retry delay.
        server.server.release("api/nisperson/signout");
        runJobs("signout_upload_tag");
        await(() -> !server.isLive(token));
    }

    @Test
    public void aSignOutWithoutNetworkIsSentOnceTheNetworkIsBack() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the app see no connection; the original info is kept so it
        // can be restored.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        String token = signOutOnTheSignOutPage();
        // The attempt made without a network also ends in a rescheduled retry of 60 000 ms or
        // more.
        await(() -> retryDelays("signout_upload_tag").stream().anyMatch(delay -> delay >= 60_000L));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        runJobs("signout_upload_tag");
        await(() -> !server.isLive(token));
    }

    @Test
    public void aSignInOnAnotherPhoneSignsTheAppOutAfterTenDaysAndTheTourSaysWhy() throws Exception {
        // The sign-in on another phone makes the server refuse this phone's session.
        server.signInOnAnotherPhone("ann@example.test", "Secret-Pass-1");
        // The server has refused this phone's session since eleven days.
        App.appPreferences.edit().putLong("last_newyu_error_stamp", System.currentTimeMillis() - 11 * 86_400_000L).commit();
        // The upload job's request is refused. The stored stamp is 11 × 86 400 000 = 950 400 000
        // ms in the past, beyond the ten days the test name gives, so the app signs out and its
        // token becomes null.
        ActiveSensorUploadJob.schedule(RuntimeEnvironment.getApplication());
        runJobs("active_sensor_upload_tag");
        await(() -> PrefsReader.resolveUserToken(RuntimeEnvironment.getApplication(), true) == null);

        // The next start (behind the licence check, its flag cleared) opens the tour, which tells why.
        StartTest.passLicenceCheckAndMigration();
        // The intent the splash screen starts is handed to the tour as it stands, so the tour
        // receives whatever the app put in it.
        Intent next = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
        AppTourActivity tour = Robolectric.buildActivity(AppTourActivity.class, next).setup().get();
        assertEquals(tour.getString(R.string.authenticationFailure),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
