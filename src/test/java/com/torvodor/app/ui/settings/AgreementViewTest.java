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

import com.jaldalin.app.cn.R;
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

/**
 * The agreement screen: a signed-in user who has not accepted the terms and the privacy notice is shown both and goes on
 * once both are; from the help menu it shows one stored agreement.
 */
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
        // The test begins behind the licence check (the flag that a passed check clears) and the data migration.
        ((PreferenceWriter) App.appComponent.syncReceiver.get()).setValue(false);
        context.getSharedPreferences("DataMigrationActivityPrefs", 0).edit().putBoolean("done", true).commit();
        // The agreement pages as the app's agreement store downloads them: both are at their second version.
        server.server.publishAgreement("en-US", "terms_of_use", 2, null);
        server.server.publishAgreement("en-US", "privacy_notice", 2, null);
        download();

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

    @Test
    public void theHelpMenuShowsTheStoredTermsPageAndBackLeavesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        download();
        Intent help = AgreementView.Companion.createHelpIntent(context, ((App) context).termsAgreement, R.string.termsOfUseTitle, null);
        AgreementView screen = Robolectric.buildActivity(AgreementView.class, help).setup().get();
        WebView webView = shownAgreement(screen).webView();
        await(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().contains("/LLAgreements/terms_of_use1/en-US/"));

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /** The agreement pages as the app's agreement store downloads them. */
    private static void download() throws InterruptedException {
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
    }

    private static AgreementFragment shownAgreement(AgreementView screen) {
        AgreementFragment shown = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AgreementFragment && !fragment.isHidden()) shown = (AgreementFragment) fragment;
        }
        return shown;
    }
}
