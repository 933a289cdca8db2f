/*
 * Before each test, setUp builds a TestAccountServer with the app configuration, creates one
 * account and signs it in; tearDown stops the server. Each test brings the app to a point in its
 * start sequence through StartTest and downloads the published agreements. It then builds
 * AgreementView from the intent the app produced: the splash screen's next activity,
 * createHelpIntent, or the topic HelpTest opens. shownAgreement finds the page currently on
 * screen; the test waits for its WebView to load and presses accept. Results are read from the
 * LicenseAgreement list in dataSentCoordinator, from the server's stored account consents, and
 * from WorkManager states via uploaded.
 */
package com.torvodor.app.ui.settings;

import static accountserver.TestAccountServer.await;
import static accountserver.TestAccountServer.downloadAgreements;
import static accountserver.TestAccountServer.runJobs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.ui.SplashActivity;
import com.torvodor.app.ui.StartTest;
import com.torvodor.app.ui.help.HelpActivity;
import com.torvodor.app.ui.help.HelpTest;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import accountserver.TestAccountServer;
import unnamed.DataPolicyType;

/**
 * The agreement screen: a signed-in user who has not accepted the terms and the privacy notice is shown both and goes on
 * once both are; from the help menu (with Home past every gate) it shows one stored agreement, and research accepted
 * there reaches the account server and stays so when the next start sends the stored answers.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementViewTest {
    /**
     * A new server is made for each test and stopped in tearDown, so no server outlives its test.
     */
    private TestAccountServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestAccountServer().withAppConfiguration();
        // An account is created and signed in before every test, so each test runs as a signed-in
        // user.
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
        StartTest.passLicenceCheckAndMigration();
        // The agreement pages as the app's agreement store downloads them: both are at their second version.
        server.server.publishAgreement("en-US", "terms_of_use", 2, null);
        server.server.publishAgreement("en-US", "privacy_notice", 2, null);
        downloadAgreements();

        // With the terms not yet accepted, the splash screen's next activity is AgreementView. The
        // intent it started is reused to build the screen under test.
        Intent next = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
        assertEquals(AgreementView.class.getName(), next.getComponent().getClassName());
        AgreementView screen = Robolectric.buildActivity(AgreementView.class, next).setup().get();
        // One pass per page. Each pass finds the visible fragment, waits until its WebView has
        // loaded a URL, accepts, and idles the looper so the next page can be shown.
        for (int page = 0; page < 2; page++) {
            AgreementFragment shown = shownAgreement(screen);
            WebView webView = shown.webView();
            await(() -> shadowOf(webView).getLastLoadedUrl() != null);
            shown.getAcceptButton().performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the second accept, the screen moves on by starting another activity.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        // Every agreement in the list must now be accepted, at version 2.
        for (Object agreement : (List) App.appComponent.dataSentCoordinator.get()) {
            assertTrue(((LicenseAgreement) agreement).hasBeenAccepted(context));
            assertEquals(2, ((LicenseAgreement) agreement).getAcceptedVersion(context));
        }
        assertEquals(SetupWizardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void acceptingResearchFromTheHelpMenuReachesTheServerAndStaysSoAfterARestart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A market that asks for research consent.
        App.countryConfig.getJson().put("RWEOptionalConfig", true);
        App.agreementStore.buildAgreements();
        downloadAgreements();
        // If no agreement has type RWE, research stays null and building the help intent fails.
        LicenseAgreement research = null;
        for (Object agreement : (List) App.appComponent.dataSentCoordinator.get()) {
            if (((LicenseAgreement) agreement).getType() == DataPolicyType.RWE) research = (LicenseAgreement) agreement;
        }
        AgreementView screen = Robolectric.buildActivity(AgreementView.class,
                AgreementView.Companion.createHelpIntent(context, research, research.getTitle(), null)).setup().get();
        AgreementFragment shown = shownAgreement(screen);
        await(() -> shadowOf(shown.webView()).getLastLoadedUrl() != null);
        shown.getAcceptButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Running the tagged jobs sends the answer; the await holds until the server stores a
        // consent value of 1 for the account.
        runJobs("rwe_upload_tag");
        await(() -> Long.valueOf(1).equals(server.server.store.findAccount("ann@example.test").consents.get("realWorldEvidence")));

        // The next start sends the stored answers again.
        ((App) context).initializeApp(false);
        runJobs("rwe_upload_tag");
        await(() -> uploaded("rwe_upload_tag"));
        assertEquals(Long.valueOf(1), server.server.store.findAccount("ann@example.test").consents.get("realWorldEvidence"));
    }

    @Test
    public void theHelpMenuAtHomeShowsTheStoredTermsPageAndBackLeavesIt() throws Exception {
        StartTest.passEveryGate();
        downloadAgreements();
        // The terms row that Help lists among the app's agreements.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        AgreementView screen = Robolectric.buildActivity(AgreementView.class, HelpTest.openTopic(help, R.string.termsOfUseTitle)).setup().get();
        WebView webView = shownAgreement(screen).webView();
        await(() -> shadowOf(webView).getLastLoadedUrl() != null);
        // The loaded URL must contain the stored terms page's path for the en-US locale.
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().contains("/LLAgreements/terms_of_use1/en-US/"));

        // Back must finish the screen directly, with no other page shown in between.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /** Whether the uploads of this tag have run. */
    private static boolean uploaded(String tag) {
        try {
            // allMatch over an empty list is true, so uploaded also reports true when no work
            // carries the tag. Blocking on the future turns any failure into an AssertionError.
            return WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(tag).get().stream()
                    .allMatch(work -> work.getState() == WorkInfo.State.SUCCEEDED || work.getState() == WorkInfo.State.CANCELLED);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The agreement page that the screen shows now. */
    public static AgreementFragment shownAgreement(AgreementView screen) {
        AgreementFragment shown = null;
        // If several agreement fragments are visible, the last one listed wins; if none is
        // visible, the result is null.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AgreementFragment && !fragment.isHidden()) shown = (AgreementFragment) fragment;
        }
        return shown;
    }
}
