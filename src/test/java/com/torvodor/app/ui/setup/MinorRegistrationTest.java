/*
 * Drives account creation from the name and birth date screen to the registration form against a
 * local TestAccountServer, then reads the created account from the server's store. The details
 * screen is submitted first, and await waits until it has started the next activity. That intent
 * builds the form, which must show the guardian fields before they are filled in.
 */
package com.torvodor.app.ui.setup;

import static accountserver.TestAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.account.RegistrationActivity;

import accountserver.AccountStore;
import accountserver.TestAccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Creating an account: the server's minor check makes the form ask for the guardian. */
@RunWith(RobolectricTestRunner.class)
public class MinorRegistrationTest {
    private TestAccountServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestAccountServer().withAppConfiguration();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aMinorRegistersWithTheGuardian() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NameAndBirthDateActivity.class).putExtra("country_code", "CN");
        NameAndBirthDateActivity details = Robolectric.buildActivity(NameAndBirthDateActivity.class, start).setup().get();
        details.firstNameField.setText("Tom");
        details.lastNameField.setText("Lee");
        // The date goes straight to the date-set callback with no picker view, giving a 2015 birth
        // date that the visible guardian fields then show was judged a minor's.
        details.onDateSet(null, 2015, 4, 1);
        details.submitButton.performClick();
        // peek leaves the started intent in place, so the getNextStartedActivity call below can
        // still take it.
        await(() -> shadowOf(details).peekNextStartedActivity() != null);

        RegistrationActivity form = Robolectric.buildActivity(RegistrationActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, form.getFirstNameParentLayout().getVisibility());
        form.getFirstNameParentInput().setText("Ann");
        form.getLastNameParentInput().setText("Lee");
        form.getEmailInput().setText("tom@example.test");
        form.getPasswordInput().setText("Secret-Pass-1");
        form.getConfirmInput().setText("Secret-Pass-1");
        // The opt-in group is answered with no, completing the form before submit.
        form.getContactOptInGroup().check(R.id.no);
        form.findViewById(R.id.submit).performClick();
        // The account appears in the store only after the submit has reached the server, so the
        // test waits for it under the typed email.
        await(() -> server.server.store.findAccount("tom@example.test") != null);
        AccountStore.Account account = server.server.store.findAccount("tom@example.test");
        // The guardian's first name typed on the form must arrive in the account profile.
        assertEquals("Ann", account.profile.get("GuardianFirstName").getAsString());
    }
}
