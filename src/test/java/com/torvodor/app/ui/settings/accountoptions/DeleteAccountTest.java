/*
 * Runs the account deletion flow against a local TestAccountServer, which each test starts with
 * one signed-in account and stops afterwards. openDeletePageWith walks the navigation graph from
 * the account options to the delete page and types the password. The test then clicks the page's
 * first Button, and await polls until the dialog fragment that reports the outcome has been added
 * under its tag. The server is then asked directly whether the credentials and the session token
 * still work.
 */
package com.torvodor.app.ui.settings.accountoptions;

import static accountserver.TestAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.common.KtBaseActivity;

import accountserver.TestAccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.PrefsReader;

/**
 * The account options' row deletes the account on the server after its information page and the
 * password, then the success dialog signs the app out.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {
    private TestAccountServer server;

    @Before
    public void setUp() throws Exception {
        // Every test starts from this one account, signed in, so the delete path and the
        // wrong-password path both have an account to remove or keep.
        server = new TestAccountServer().withAppConfiguration();
        server.account("ann@example.test", "Secret-Pass-1", "19900309", null);
        server.signIn("ann@example.test", "Secret-Pass-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theAccountIsDeletedOnTheServer() throws Exception {
        KtBaseActivity options = openDeletePageWith("Secret-Pass-1");
        // The token is taken before the delete so the server can be asked afterwards whether that
        // session still lives.
        String token = PrefsReader.resolveUserToken(options, true);
        // On the delete page the first Button in the host is the delete button, as
        // openDeletePageWith checks by its text.
        find(options.findViewById(R.id.settings_host_fragment), Button.class).performClick();
        await(() -> options.getSupportFragmentManager().findFragmentByTag("SuccessfulAccountDeletion") != null);
        assertFalse(server.accepts("ann@example.test", "Secret-Pass-1"));
        assertFalse(server.isLive(token));
        // The success dialog's OK signs the app out and leaves the account screens.
        AlertDialog success = (AlertDialog) ((DialogFragment) options.getSupportFragmentManager()
                .findFragmentByTag("SuccessfulAccountDeletion")).getDialog();
        assertEquals(options.getString(R.string.deleteAccountSuccess), shadowOf(success).getMessage().toString());
        // Clicking the neutral button and then idling lets its sign-out finish before the token is
        // read again.
        success.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(PrefsReader.resolveUserToken(options, true));
        assertTrue(options.isFinishing());
    }

    @Test
    public void aWrongPasswordKeepsTheAccount() throws Exception {
        KtBaseActivity options = openDeletePageWith("wrong-pass");
        find(options.findViewById(R.id.settings_host_fragment), Button.class).performClick();
        await(() -> options.getSupportFragmentManager().findFragmentByTag("IncorrectPasswordDialog") != null);
        // The correct password still signs in, so the failed attempt left the account in place.
        assertTrue(server.accepts("ann@example.test", "Secret-Pass-1"));
    }

    /**
     * The account options as the settings' account row opens them, their "Delete account" row, the
     * information page's button, then the delete page with the password typed.
     */
    private static KtBaseActivity openDeletePageWith(String password) {
        // The navGraph extra selects the account settings graph, whose start destination the
        // assertion below checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KtBaseActivity.class)
                .putExtra("navGraph", R.navigation.nav_graph_account_settings);
        KtBaseActivity options = Robolectric.buildActivity(KtBaseActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.AccountOptionsFragment, options.navController.getCurrentDestination().getId());
        // Child 0 of the options list is the row that leads on to the information page.
        find(options.findViewById(R.id.settings_host_fragment), RecyclerView.class).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The information page's first Button moves on to the delete page; each click is followed
        // by idling so navigation completes before the destination is read.
        find(options.findViewById(R.id.settings_host_fragment), Button.class).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.DeleteAccountFragment, options.navController.getCurrentDestination().getId());
        View page = options.findViewById(R.id.settings_host_fragment);
        assertEquals(options.getString(R.string.deleteAccountTitle), find(page, Button.class).getText().toString());
        // The password goes into the first EditText of the delete page.
        find(page, EditText.class).setText(password);
        ShadowLooper.idleMainLooper();
        return options;
    }

    /**
     * Depth-first search of a view tree for the first view of the given type, the root included;
     * it gives null when there is none. For a layout holding an EditText and then a Button, a
     * Button search skips the EditText and returns that Button.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
