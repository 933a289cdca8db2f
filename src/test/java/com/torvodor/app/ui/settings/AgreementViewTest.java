package com.torvodor.app.ui.settings;

import static accountserver.TestAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.torvodor.app.core.App;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.ui.SplashActivity;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import accountserver.TestAccountServer;
import unnamed.PreferenceWriter;
import unnamed.SyncCompletionCallback;

/** A signed-in user who has not accepted the terms and the privacy notice is shown both, and goes on once both are. */
@RunWith(RobolectricTestRunner.class)
public class AgreementViewTest {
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
    public void acceptingTermsAndPrivacyKeepsTheirVersionsAndGoesOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The test begins behind the licence check: the flag that a passed check clears.
        ((PreferenceWriter) App.appComponent.syncReceiver.get()).setValue(false);
        // The agreement pages as the app's agreement store downloads them: both are at their second version.
        server.server.publishAgreement("en-US", "terms_of_use", 2, null);
        server.server.publishAgreement("en-US", "privacy_notice", 2, null);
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

        Intent next = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
        assertEquals(AgreementView.class.getName(), next.getComponent().getClassName());
        AgreementView screen = Robolectric.buildActivity(AgreementView.class, next).setup().get();
        for (int page = 0; page < 2; page++) {
            AgreementFragment shown = shownAgreement(screen);
            WebView webView = shown.webView();
            await(() -> shadowOf(webView).getLastLoadedUrl() != null);
            shown.getAcceptButton().performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        for (Object agreement : (List) App.appComponent.dataSentCoordinator.get()) {
            assertTrue(((LicenseAgreement) agreement).hasBeenAccepted(context));
            assertEquals(2, ((LicenseAgreement) agreement).getAcceptedVersion(context));
        }
        assertEquals(SetupWizardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static AgreementFragment shownAgreement(AgreementView screen) {
        AgreementFragment shown = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AgreementFragment && !fragment.isHidden()) shown = (AgreementFragment) fragment;
        }
        return shown;
    }
}
