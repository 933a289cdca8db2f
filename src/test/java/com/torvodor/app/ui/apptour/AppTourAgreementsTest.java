package com.torvodor.app.ui.apptour;

import static accountserver.TestAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torvodor.app.agreements.models.AgreementModel;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.agreements.AgreementBottomSheetActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import accountserver.TestAccountServer;
import unnamed.ConsentType;
import unnamed.SyncCompletionCallback;

/** A fresh install shows the terms of use and the privacy notice that the agreement store downloaded, over the tour. */
@RunWith(RobolectricTestRunner.class)
public class AppTourAgreementsTest {
    private TestAccountServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestAccountServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theTourShowsTheDownloadedTermsAndPrivacyNotice() throws Exception {
        CountDownLatch downloaded = new CountDownLatch(1);
        App.agreementStore.downloadUpdates(new SyncCompletionCallback() {
            @Override
            public void onComplete() {
                downloaded.countDown();
            }

            @Override
            public void onError(Throwable throwable) {
                throw new AssertionError(throwable);
            }
        });
        assertTrue(downloaded.await(30, TimeUnit.SECONDS));

        AppTourActivity tour = Robolectric.buildActivity(AppTourActivity.class).setup().get();
        // The sheet opens once the tour's logo animation has had its time.
        await(() -> shadowOf(tour).peekNextStartedActivity() != null);
        assertEquals(AgreementBottomSheetActivity.class.getName(),
                shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
        List<ConsentType> shown = new ArrayList<>();
        for (AgreementModel model : AgreementBottomSheetActivity.agreements) shown.add(model.agreement);
        assertEquals(Arrays.asList(ConsentType.TERMS_OF_USE, ConsentType.PRIVACY_NOTICE), shown);
    }
}
