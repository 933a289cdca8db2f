/*
 * Drives the sign-in screen through its real view fields and submit button against a local account
 * server built fresh for each test. Each test then checks the preferences, the server's account
 * store or the dialogs. signIn builds the activity and taps submit, and await blocks until the
 * asynchronous sign-in settles. One account is held by no device and the other by another phone,
 * and the two device tests turn on that difference.
 */
package com.torvodor.app.ui.account;

import static accountserver.TestAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;

import accountserver.TestAccountServer;

import unnamed.PreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sign-in against the account server stand-in; in this country an account of another phone moves without asking, elsewhere after the change-device dialog. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    private TestAccountServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test means that a changed maxFailedLogins or account store never
        // reaches the next test; the second account starts held by "another-phone", the first by
        // none.
        server = new TestAccountServer().withAppConfiguration();
        server.account("ann@example.test", "Secret-Pass-1", "19900309", null);
        server.account("bob@example.test", "Secret-Pass-2", "19800101", "another-phone");
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so the next test's server starts clean.
        server.stop();
    }

    @Test
    public void signInStoresTheTokenAndOpensTheNextScreen() {
        AccountLoginActivity login = signIn("ann@example.test", "Secret-Pass-1");
        // A started activity is the sign that sign-in went through; reading the token without this
        // wait would race the request.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertNotNull(PreferencesHelper.getPreferences(login, true).getString("KEY_USER_TOKEN", null));
    }

    @Test
    public void aWrongPasswordShowsItsErrorAndStoresNoToken() {
        AccountLoginActivity login = signIn("ann@example.test", "wrong-pass");
        // Waits until the signing-in dialog has been shown and closed and another alert is the
        // latest, so the message read next is the error and not the spinner.
        await(() -> login.getDialogSignIn() != null && !login.getDialogSignIn().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog() != login.getDialogSignIn());
        assertEquals(login.getString(R.string.invalidPasswordErrorMessage),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(PreferencesHelper.getPreferences(login, true).getString("KEY_USER_TOKEN", null));
    }

    @Test
    public void aLockedOutAccountShowsTheLockoutOnThePasswordField() {
        // One failed attempt locks the account, so this single wrong password yields the lockout
        // rather than the wrong-password alert.
        server.server.settings.maxFailedLogins = 1;
        AccountLoginActivity login = signIn("ann@example.test", "wrong-pass");
        await(() -> login.passwordField.getError() != null);
        assertEquals(login.getString(R.string.passwordLockout_message), login.passwordField.getError().toString());
        assertNull(PreferencesHelper.getPreferences(login, true).getString("KEY_USER_TOKEN", null));
    }

    @Test
    public void anAccountOfAnotherPhoneMovesToThisOne() {
        AccountLoginActivity login = signIn("bob@example.test", "Secret-Pass-2");
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The active device moved off the other phone with no dialog answered.
        assertNotEquals("another-phone", server.server.store.findAccount("bob@example.test").activeDeviceId);
        assertNotNull(PreferencesHelper.getPreferences(login, true).getString("KEY_USER_TOKEN", null));
    }

    @Test
    public void whereTheCountryAsksTheChangeDeviceDialogMovesTheAccount() throws Exception {
        // Turns the change-device question on in the country configuration shared through App,
        // before the screen is built so the sign-in reads it.
        App.countryConfig.getJson().put("EnableSensorTransition", true);
        AccountLoginActivity login = signIn("bob@example.test", "Secret-Pass-2");
        await(() -> login.getDialogRegisterDevice() != null);
        // While the dialog waits, the server still holds the account on the other phone; only the
        // positive button moves it.
        assertEquals("another-phone", server.server.store.findAccount("bob@example.test").activeDeviceId);
        login.getDialogRegisterDevice().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertNotEquals("another-phone", server.server.store.findAccount("bob@example.test").activeDeviceId);
    }

    /** With no network the sign-in ends in an error dialog; no token is stored. */
    @Test
    public void signingInWithNoNetworkShowsAnErrorAndStoresNoToken() {
        // A null active network makes the device look offline to anything asking
        // ConnectivityManager.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AccountLoginActivity login = signIn("ann@example.test", "Secret-Pass-1");
        await(() -> login.getDialogSignIn() != null && !login.getDialogSignIn().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog() != login.getDialogSignIn() && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(PreferencesHelper.getPreferences(login, true).getString("KEY_USER_TOKEN", null));
    }

    /**
     * Builds and starts the screen, fills both fields and taps submit; it returns at once, so
     * callers must await the outcome.
     */
    private static AccountLoginActivity signIn(String email, String password) {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.emailField.setText(email);
        login.passwordField.setText(password);
        login.findViewById(R.id.submit).performClick();
        return login;
    }
}
