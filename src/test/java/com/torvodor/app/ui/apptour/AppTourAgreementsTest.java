/*
 * Runs a fresh install against a local test account server. The agreements are downloaded first,
 * and the tour activity then starts the agreement bottom sheet; the test reads the sheet's static
 * agreement list to check it holds the terms of use and then the privacy notice. Next it accepts
 * both rows, creates and signs in an account on the server, and passes the licence check. The
 * splash screen started after that must go on to the setup wizard. The server is made before each
 * test and stopped after it.
 */
package com.torvodor.app.ui.apptour;

import static accountserver.TestAccountServer.await;
import static accountserver.TestAccountServer.downloadAgreements;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldalin.app.cn.R;
import com.torvodor.app.agreements.models.AgreementModel;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.SplashActivity;
import com.torvodor.app.ui.agreements.AgreementBottomSheetActivity;
import com.torvodor.app.ui.agreements.AgreementBottomSheetFragment;
import com.torvodor.app.ui.agreements.AgreementListSheetTest;
import com.torvodor.app.ui.settings.SetupWizardActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import accountserver.TestAccountServer;
import unnamed.ConsentType;
import com.torvodor.app.ui.StartTest;

/**
 * A fresh install shows the terms of use and the privacy notice that the agreement store downloaded, over the tour; once
 * they are accepted there, the start does not ask for them again after sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTourAgreementsTest {
    private TestAccountServer server;

    @Before
    public void setUp() throws Exception {
        // The server is made new for each test, so no accounts or sessions carry over.
        server = new TestAccountServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theTourShowsTheDownloadedTermsAndPrivacyNoticeAndTheStartDoesNotAskAgainAfterSignIn() throws Exception {
        // Fills the agreement store before the tour is built, so the sheet opened below has
        // agreements to list.
        downloadAgreements();

        AppTourActivity tour = Robolectric.buildActivity(AppTourActivity.class).setup().get();
        // The sheet opens once the tour's logo animation has had its time.
        await(() -> shadowOf(tour).peekNextStartedActivity() != null);
        Intent sheetIntent = shadowOf(tour).getNextStartedActivity();
        assertEquals(AgreementBottomSheetActivity.class.getName(), sheetIntent.getComponent().getClassName());
        List<ConsentType> shown = new ArrayList<>();
        // The sheet's agreements are kept in a static field on the activity class and are read
        // here before the sheet activity itself is built.
        for (AgreementModel model : AgreementBottomSheetActivity.agreements) shown.add(model.agreement);
        // The order is part of the check: terms of use first, then the privacy notice.
        assertEquals(Arrays.asList(ConsentType.TERMS_OF_USE, ConsentType.PRIVACY_NOTICE), shown);

        // Both accepted on the sheet, then the user signs in: the start goes on to the setup wizard.
        AgreementBottomSheetActivity sheetActivity = Robolectric.buildActivity(AgreementBottomSheetActivity.class, sheetIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet fragment is the first child of the fragment in main_content, so it is reached
        // through two fragment managers.
        AgreementBottomSheetFragment sheet = (AgreementBottomSheetFragment) sheetActivity.getSupportFragmentManager()
                .findFragmentById(R.id.main_content).getChildFragmentManager().getFragments().get(0);
        // The helper returns the sheet's laid-out list; rows 0 and 1 follow the order checked
        // above.
        RecyclerView rows = AgreementListSheetTest.laidOutRows(sheet);
        AgreementListSheetTest.row(rows, 0).agreeView.performClick();
        AgreementListSheetTest.row(rows, 1).agreeView.performClick();
        // Accept is pressed only after both rows have been agreed to.
        sheet.getDataBinding().acceptButton.performClick();
        // Runs the work posted by accepting before the server calls below.
        shadowOf(Looper.getMainLooper()).idle();
        // The server gets its app configuration first, then the account the sign-in uses.
        server.withAppConfiguration();
        server.account("ann@example.test", "Secret-Pass-1", "19900309", null);
        server.signIn("ann@example.test", "Secret-Pass-1");
        // Behind the licence check: the flag that a passed check clears.
        StartTest.passLicenceCheckAndMigration();
        // A new splash screen is built after the consents, sign-in and licence flag are in place.
        Intent next = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
        assertEquals(SetupWizardActivity.class.getName(), next.getComponent().getClassName());
    }
}
