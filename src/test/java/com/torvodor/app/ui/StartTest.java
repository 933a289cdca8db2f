package com.torvodor.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.testing.WorkManagerTestInitHelper;

import com.torvodor.app.core.App;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.ui.common.LicenseCheckActivity;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import playlicensing.NotLicensedLicensingService;

import unnamed.AgreementSessionKt;
import unnamed.AppComponent;
import unnamed.DistributionLabelingService;
import unnamed.PreferenceWriter;
import unnamed.PreferencesHelper;
import unnamed.ValueProvider;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallStartsAtTheLicenceCheck() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LicenseCheckActivity.class.getName(), next.getComponent().getClassName());

        // The start command's output: the texts of the screen reached and target/screen.png.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        // The store's licensing service, as the phone would bind it: the stand-in that refuses.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "LicensingService"), new NotLicensedLicensingService());
        View screen = Robolectric.buildActivity(LicenseCheckActivity.class, next).setup().get().getWindow().getDecorView();
        // The check answers with a dialog once the stand-in has refused; that is the screen shown.
        for (int i = 0; i < 400 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        if (ShadowAlertDialog.getLatestAlertDialog() != null) {
            screen = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        }
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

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

    /**
     * Begins behind every start gate (the other tests that need the app past them call this): the
     * licence flag cleared, the data migration done, a user token, the app configuration, the setup
     * settings saved, the agreements accepted.
     */
    public static void passEveryGate() {
        Context context = RuntimeEnvironment.getApplication();
        AppComponent component = App.appComponent;
        // The test begins behind the licence check: the flag that a passed check clears.
        ((PreferenceWriter) component.syncReceiver.get()).setValue(false);
        // The first start's data migration, done (no earlier app was found).
        context.getSharedPreferences("DataMigrationActivityPrefs", 0).edit().putBoolean("done", true).commit();
        PreferencesHelper.getPreferences(context, false).edit().putString("KEY_USER_TOKEN", "token").commit();
        // The app configuration that a signed-in start downloads once.
        ((DistributionLabelingService) component.penRepository.get()).getAppConfigPrefs().setValue("{}");
        for (ValueProvider setting : component.alarmCoordinator.items) {
            PreferenceWriter writer = (PreferenceWriter) setting.get();
            writer.setValue(writer.store.getValue());
        }
        for (Object agreement : (List) component.dataSentCoordinator.get()) {
            App.agreementStore.keepAnswer(AgreementSessionKt.storedModel((LicenseAgreement) agreement), true, 1);
        }
        ((PreferenceWriter) component.dayCounter.get()).setValue(true);
    }

    @Test
    public void pastEveryGateTheStartOpensHome() {
        passEveryGate();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }
}
