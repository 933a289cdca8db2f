/*
 * Exercises three password flows against a local account server on which setUp has already signed
 * the account in: the parent-password gate, the password change screen, and the reset through the
 * mailed link. Each test drives real views, waits with await for the asynchronous reply, then asks
 * the server through accepts which password it now takes. The reset test also fetches and posts
 * the link's page over plain HTTP with open, so the server's page handling is covered as well.
 */
package com.torvodor.app.ui.account;

import static accountserver.TestAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.jaldalin.app.cn.R;

import accountserver.TestAccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The parent's password check, the password change and the password reset against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountPasswordTest {
    private TestAccountServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestAccountServer().withAppConfiguration();
        server.account("ann@example.test", "Secret-Pass-1", "19900309", null);
        // The stored token from this sign-in is needed by every screen here before it can reach
        // the server.
        server.signIn("ann@example.test", "Secret-Pass-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theParentsPasswordUnlocksTheScreen() {
        ParentPasswordActivity check = Robolectric.buildActivity(ParentPasswordActivity.class).setup().get();
        check.getPasswordInput().setText("Secret-Pass-1");
        check.findViewById(R.id.submit).performClick();
        // The gate finishes itself once the server accepts; waiting on isFinishing keeps the
        // result code from being read too early.
        await(check::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
    }

    @Test
    public void aWrongParentsPasswordKeepsTheScreenLocked() {
        ParentPasswordActivity check = Robolectric.buildActivity(ParentPasswordActivity.class).setup().get();
        check.getPasswordInput().setText("wrong-pass");
        check.findViewById(R.id.submit).performClick();
        String refused = check.getString(R.string.invalidPasswordErrorMessage);
        // The refusal text is compared, not just a dialog's presence, because the signing-in
        // spinner is also an alert that may be the latest for a while.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && refused.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertFalse(check.isFinishing());
        // Only the refusal shows: the signing-in spinner has closed.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    @Test
    public void theChangedPasswordSignsIn() throws Exception {
        AccountChangePasswordActivity change = Robolectric.buildActivity(AccountChangePasswordActivity.class).setup().get();
        // Going by the values: the input from getNewPasswordInput gets the password in use, the
        // other two get the replacement, and the wait below is for the server to take the
        // replacement.
        change.getNewPasswordInput().setText("Secret-Pass-1");
        change.getCurrentPasswordInput().setText("Other-Pass-22");
        change.getConfirmPasswordInput().setText("Other-Pass-22");
        change.findViewById(R.id.changePasswordSubmit).performClick();
        // accepts throws checked exceptions, which the lambda given to await cannot, so they are
        // rethrown as AssertionError to fail the test.
        await(() -> { try { return server.accepts("ann@example.test", "Other-Pass-22"); } catch (Exception e) { throw new AssertionError(e); } });
        assertFalse(server.accepts("ann@example.test", "Secret-Pass-1"));
    }

    @Test
    public void aWrongPasswordInUseChangesNothing() throws Exception {
        AccountChangePasswordActivity change = Robolectric.buildActivity(AccountChangePasswordActivity.class).setup().get();
        change.getNewPasswordInput().setText("wrong-pass");
        change.getCurrentPasswordInput().setText("Other-Pass-22");
        change.getConfirmPasswordInput().setText("Other-Pass-22");
        change.findViewById(R.id.changePasswordSubmit).performClick();
        String refused = change.getString(R.string.invalidPasswordErrorMessage);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && refused.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // A refused password in use leaves the old one working on the server.
        assertTrue(server.accepts("ann@example.test", "Secret-Pass-1"));
    }

    /** The mailed link's page sets a new password once, and the sign-in screen signs in with it. */
    @Test
    public void aForgottenPasswordIsResetThroughTheMailedLink() throws Exception {
        ParentPasswordActivity check = Robolectric.buildActivity(ParentPasswordActivity.class).setup().get();
        check.findViewById(R.id.forgotPassword).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The reset dialog's input comes filled with the signed-in account's email.
        assertEquals("ann@example.test", ((EditText) shadowOf(dialog).getView()).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server keeps sent mails in an outbox; once it is non-empty the reset request has
        // reached it.
        await(() -> !server.server.store.outbox().isEmpty());
        String link = server.server.store.outbox().get(0).get("link").getAsString();
        // Before use, the link's page offers the password form.
        assertTrue(open(link, null).contains("name=\"password\""));
        // The page's form posts the code and the new password back to the page.
        open(link.substring(0, link.indexOf('?')), link.substring(link.indexOf('?') + 1) + "&password=New-Pass-33");
        // After one use the same link no longer offers the form.
        assertFalse(open(link, null).contains("name=\"password\""));

        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.emailField.setText("ann@example.test");
        login.passwordField.setText("New-Pass-33");
        login.findViewById(R.id.submit).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Sign-in with the new password succeeded above, and the old one is now refused.
        assertFalse(server.accepts("ann@example.test", "Secret-Pass-1"));
    }

    /** The page at the address, or the page a posted form (name=value pairs) gets back. */
    private static String open(String address, String form) throws Exception {
        // A non-null form makes the request a POST carrying the form as its body; a link ending in
        // ?code=X, say, posts code=X&password=New-Pass-33 to the part before the question mark.
        // Reading the input stream sends the request, and HttpURLConnection throws IOException
        // there for an error status, which fails the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
