/*
 * Robolectric tests of the app's start routing. Each test builds SplashActivity, then builds every
 * following screen from the intent the previous one started. The first test shows a fresh install
 * stopping at the licence check, prints the shown texts and writes target/screen.png. The second
 * walks a fresh install through migration, configuration download, tour, sign-in and both
 * agreements to the setup wizard. The last two begin past every start gate through passEveryGate.
 */
package com.torvodor.app.ui;

import static accountserver.TestAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.ui.account.AccountLoginActivity;
import com.torvodor.app.ui.apptour.AppTourActivity;
import com.torvodor.app.ui.common.AppConfigurationDownloadActivity;
import com.torvodor.app.ui.common.DataMigrationActivity;
import com.torvodor.app.ui.common.LicenseCheckActivity;
import com.torvodor.app.ui.settings.AgreementFragment;
import com.torvodor.app.ui.settings.AgreementView;
import com.torvodor.app.ui.settings.AgreementViewTest;
import com.torvodor.app.ui.settings.SetupWizardActivity;

import java.io.FileOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import accountserver.TestAccountServer;
import playlicensing.NotLicensedLicensingService;

import unnamed.AgreementSessionKt;
import unnamed.AppComponent;
import unnamed.DistributionLabelingService;
import unnamed.PreferenceWriter;
import unnamed.PreferencesHelper;
import unnamed.ValueProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void freshInstallStartsAtTheLicenceCheck() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // getNextStartedActivity removes the intent from the shadow's queue as it returns it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LicenseCheckActivity.class.getName(), next.getComponent().getClassName());

        // The start command's output: the texts of the screen reached and target/screen.png.
        // The store's licensing service, as the phone would bind it: the stand-in that refuses.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "LicensingService"), new NotLicensedLicensingService());
        View screen = Robolectric.buildActivity(LicenseCheckActivity.class, next).setup().get().getWindow().getDecorView();
        // The check answers with a dialog once the stand-in has refused; that is the screen shown.
        for (int i = 0; i < 400 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Without a dialog, the licence screen's own window is drawn instead.
        if (ShadowAlertDialog.getLatestAlertDialog() != null) {
            screen = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        }
        printTexts(screen);
        // Math.max keeps the bitmap at least 1×1 for a view never laid out, since createBitmap
        // rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picture shows the dialog: not one colour.
        boolean drawn = false;
        for (int x = 0; x < bitmap.getWidth() && !drawn; x++) {
            // Compares each pixel with the top-left one; the first differing pixel ends both
            // loops.
            for (int y = 0; y < bitmap.getHeight() && !drawn; y++) drawn = bitmap.getPixel(x, y) != bitmap.getPixel(0, 0);
        }
        assertTrue(drawn);
    }

    @Test
    public void aFreshInstallDownloadsTheConfigurationAndSignsInToTheAgreementsAndTheWizard() throws Exception {
        TestAccountServer server = new TestAccountServer();
        try {
            server.account("ann@example.test", "Secret-Pass-1", "19900309", null);
            // The test begins behind the licence check: the flag that a passed check clears.
            ((PreferenceWriter) App.appComponent.syncReceiver.get()).setValue(false);
            // Gives the files directory 100,000 blocks, with 50,000 free and 50,000 available, so
            // the app sees free space there.
            ShadowStatFs.registerStats(App.appContext.getFilesDir(), 100_000, 50_000, 50_000);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The first start's data migration finds no earlier app and goes on.
            DataMigrationActivity migration = Robolectric.buildActivity(DataMigrationActivity.class,
                    started(splash, DataMigrationActivity.class)).setup().get();
            AppConfigurationDownloadActivity download = Robolectric.buildActivity(AppConfigurationDownloadActivity.class,
                    started(migration, AppConfigurationDownloadActivity.class)).setup().get();
            // peek, not get, leaves the intent queued for started() to take.
            await(() -> shadowOf(download).peekNextStartedActivity() != null);
            AppTourActivity tour = Robolectric.buildActivity(AppTourActivity.class, started(download, AppTourActivity.class)).setup().get();
            tour.signInButton.performClick();
            AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class, started(tour, AccountLoginActivity.class)).setup().get();
            login.emailField.setText("ann@example.test");
            login.passwordField.setText("Secret-Pass-1");
            login.findViewById(R.id.submit).performClick();
            // Sign-in completes asynchronously, so the test polls until the next screen has been
            // started.
            await(() -> shadowOf(login).peekNextStartedActivity() != null);

            AgreementView agreements = Robolectric.buildActivity(AgreementView.class, started(login, AgreementView.class)).setup().get();
            // The agreements come in this order. Each round takes the one shown, checks that its
            // page holds the title, accepts it and idles the looper so the next one appears.
            for (String title : new String[] {"terms of use", "privacy notice"}) {
                AgreementFragment shown = AgreementViewTest.shownAgreement(agreements);
                WebView page = shown.webView();
                await(() -> shadowOf(page).getLastLoadedUrl() != null);
                // The loaded URL is a file URI, so the page is read straight from disk.
                String text = new String(Files.readAllBytes(Paths.get(URI.create(shadowOf(page).getLastLoadedUrl()))), StandardCharsets.UTF_8);
                // Passing the text as the message shows the page's content when the title is
                // missing.
                assertTrue(text, text.contains(title));
                shown.getAcceptButton().performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            await(() -> shadowOf(agreements).peekNextStartedActivity() != null);
            // The returned intent is not used; the call only asserts that the wizard was started.
            started(agreements, SetupWizardActivity.class);
        } finally {
            server.stop();
        }
    }

    /**
     * Takes the next started intent, fails if it names another screen, and returns it for building
     * that screen. When nothing was started, next is null and getComponent throws.
     */
    private static Intent started(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Depth-first over visible views only: a hidden group is skipped together with its children,
     * and empty texts are left out.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("screen text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Where a test begins: behind the licence check, the first start's data migration done. */
    public static void passLicenceCheckAndMigration() {
        // The flag that a passed licence check clears.
        ((PreferenceWriter) App.appComponent.syncReceiver.get()).setValue(false);
        // The first start's data migration, done (no earlier app was found).
        RuntimeEnvironment.getApplication().getSharedPreferences("DataMigrationActivityPrefs", 0).edit().putBoolean("done", true).commit();
    }

    /**
     * Begins behind every start gate (the other tests that need the app past them call this): the
     * licence flag cleared, the data migration done, a user token, the app configuration, the setup
     * settings saved, the agreements accepted.
     */
    public static void passEveryGate() {
        Context context = RuntimeEnvironment.getApplication();
        AppComponent component = App.appComponent;
        // Run first, so the licence flag and migration preference are in place before the
        // signed-in state is written.
        passLicenceCheckAndMigration();
        PreferencesHelper.getPreferences(context, false).edit().putString("KEY_USER_TOKEN", "token").commit();
        // The app configuration that a signed-in start downloads once.
        ((DistributionLabelingService) component.penRepository.get()).getAppConfigPrefs().setValue("{}");
        // The same write-back of the setup settings that DataUploadTest does.
        for (ValueProvider setting : component.alarmCoordinator.items) {
            PreferenceWriter writer = (PreferenceWriter) setting.get();
            writer.setValue(writer.store.getValue());
        }
        // Every listed agreement gets a true answer, so all of them count as accepted.
        for (Object agreement : (List) component.dataSentCoordinator.get()) {
            App.agreementStore.keepAnswer(AgreementSessionKt.storedModel((LicenseAgreement) agreement), true, 1);
        }
        ((PreferenceWriter) component.dayCounter.get()).setValue(true);
    }

    @Test
    public void pastEveryGateTheStartOpensHome() {
        passEveryGate();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With every gate passed, the splash's first started screen is Home.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Building Home through setup checks that it starts without throwing; nothing about it is
        // asserted.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    @Test
    public void theDrawersOrderSensorsItemHandsTheBrowserTheOrderPage() {
        passEveryGate();
        // Built directly, not through the splash.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) continue;

        // Runs the drawer item's handler as a tap would.
        home.navigationView.getMenu().performIdentifierAction(R.id.navigation_item_order_sensor, 0);

        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://127.0.0.1:8080/order-sensors", browser.getDataString());
    }
}
