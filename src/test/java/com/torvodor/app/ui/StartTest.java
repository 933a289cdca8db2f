package com.torvodor.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.torvodor.app.core.App;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.ui.common.LicenseCheckActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppComponent;
import unnamed.DistributionLabelingService;
import unnamed.PreferenceWriter;
import unnamed.PreferencesHelper;
import unnamed.ValueProvider;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallStartsAtTheLicenceCheck() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LicenseCheckActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pastEveryGateTheStartOpensHome() {
        Context context = RuntimeEnvironment.getApplication();
        AppComponent component = App.appComponent;
        // The test begins behind the licence check: the flag that a passed check clears.
        ((PreferenceWriter) component.syncReceiver.get()).setValue(false);
        PreferencesHelper.getPreferences(context, false).edit().putString("KEY_USER_TOKEN", "token").commit();
        // The app configuration that a signed-in start downloads once.
        ((DistributionLabelingService) component.penRepository.get()).getAppConfigPrefs().setValue("{}");
        for (ValueProvider setting : component.alarmCoordinator.items) {
            PreferenceWriter writer = (PreferenceWriter) setting.get();
            writer.setValue(writer.store.getValue());
        }
        for (Object agreement : (List) component.dataSentCoordinator.get()) {
            ((LicenseAgreement) agreement).markAsAccepted(context, 1, "en");
        }
        ((PreferenceWriter) component.dayCounter.get()).setValue(true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }
}
