/*
 * Checks the tour's two buttons by the activities they start. Get started leads to country
 * selection, whose next button leads to the agreement view, and sign in leads to the login screen.
 * The country screen is built from the intent the tour started, so it gets the extras the tour
 * passed.
 */
package com.torvodor.app.ui.apptour;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.account.AccountLoginActivity;
import com.torvodor.app.ui.settings.AgreementView;
import com.torvodor.app.ui.setup.CountrySelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTourTest {

    @Test
    public void getStartedOpensTheCountrySelectionAndSignInOpensTheLogin() {
        AppTourActivity tour = Robolectric.buildActivity(AppTourActivity.class).setup().get();
        tour.getStartedButton.performClick();
        Intent country = shadowOf(tour).getNextStartedActivity();
        assertEquals(CountrySelectionActivity.class.getName(), country.getComponent().getClassName());
        // The country screen opens, and its next button goes on to the agreements.
        CountrySelectionActivity selection = Robolectric.buildActivity(CountrySelectionActivity.class, country).setup().get();
        // The next button is found by id on the country screen.
        selection.findViewById(R.id.next).performClick();
        assertEquals(AgreementView.class.getName(),
                shadowOf(selection).getNextStartedActivity().getComponent().getClassName());
        // The tour is still the same live instance after the first click, so its sign-in button is
        // tested on it.
        tour.signInButton.performClick();
        assertEquals(AccountLoginActivity.class.getName(),
                shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
    }
}
