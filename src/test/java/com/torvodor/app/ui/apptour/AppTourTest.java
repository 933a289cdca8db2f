package com.torvodor.app.ui.apptour;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.torvodor.app.ui.account.AccountLoginActivity;
import com.torvodor.app.ui.setup.CountrySelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTourTest {

    @Test
    public void getStartedChoosesTheCountryAndSignInOpensTheLogin() {
        AppTourActivity tour = Robolectric.buildActivity(AppTourActivity.class).setup().get();
        tour.getStartedButton.performClick();
        assertEquals(CountrySelectionActivity.class.getName(),
                shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
        tour.signInButton.performClick();
        assertEquals(AccountLoginActivity.class.getName(),
                shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
    }
}
