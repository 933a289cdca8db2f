/*
 * Tests the profile edit screen against a local account server with a signed-in account. The
 * screen fetches the stored profile when it starts, and a submit with the right password writes
 * the changed first name to the server's store. A wrong password leaves both store and screen as
 * they were, and with no network the screen shows its offline message and closes its loading
 * dialog.
 */
package com.torvodor.app.ui.account;

import static accountserver.TestAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.jaldalin.app.cn.R;

import accountserver.TestAccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The profile screen loads the account from the server and sends the changed name back once the password is right; offline it says so. */
@RunWith(RobolectricTestRunner.class)
public class ProfileUpdateTest {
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
    public void aChangedNameIsStoredOnTheServer() {
        AccountProfileUpdateActivity profile = Robolectric.buildActivity(AccountProfileUpdateActivity.class).setup().get();
        // The first name field fills only once the profile arrives, so an edit made before this
        // wait could be overwritten.
        await(() -> profile.getFirstNameInput() != null && "Ann".equals(profile.getFirstNameInput().getText().toString()));
        profile.getFirstNameInput().setText("Anna");
        profile.getPasswordInput().setText("Secret-Pass-1");
        profile.findViewById(R.id.submit).performClick();
        // The server's stored profile is checked, not the screen, so the change must have crossed
        // the network.
        await(() -> "Anna".equals(server.server.store.findAccount("ann@example.test").profile.get("FirstName").getAsString()));
    }

    @Test
    public void aWrongPasswordKeepsTheProfile() {
        AccountProfileUpdateActivity profile = Robolectric.buildActivity(AccountProfileUpdateActivity.class).setup().get();
        await(() -> profile.getFirstNameInput() != null && "Ann".equals(profile.getFirstNameInput().getText().toString()));
        profile.getFirstNameInput().setText("Anna");
        profile.getPasswordInput().setText("wrong-pass");
        profile.findViewById(R.id.submit).performClick();
        String refused = profile.getString(R.string.invalidPasswordErrorMessage);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && refused.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("Ann", server.server.store.findAccount("ann@example.test").profile.get("FirstName").getAsString());
        // The screen stays open after the refusal.
        assertFalse(profile.isFinishing());
    }

    @Test
    public void offlineTheScreenSaysSoAndClosesItsLoadingDialog() {
        Context app = RuntimeEnvironment.getApplication();
        // Set before the screen is built, so its very first load already sees no network.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AccountProfileUpdateActivity profile = Robolectric.buildActivity(AccountProfileUpdateActivity.class).setup().get();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(profile.getString(R.string.networkNotConnectedProfileUpdate), String.valueOf(shadowOf(shown).getMessage()));
        // Every dialog ever shown must be closed except the offline alert; a loading dialog left
        // open fails here.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertEquals(dialog == shown, dialog.isShowing());
        }
    }
}
