package com.torvodor.app.ui.stats;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.LicenseAgreement;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppComponent;
import unnamed.DistributionLabelingService;
import unnamed.PreferenceWriter;
import unnamed.PreferencesHelper;
import unnamed.ReportType;
import unnamed.ValueProvider;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    @Test
    public void reportIdOpensThatReportsPage() {
        // Past every gate, as StartTest.pastEveryGateTheStartOpensHome begins.
        Context context = RuntimeEnvironment.getApplication();
        AppComponent component = App.appComponent;
        ((PreferenceWriter) component.syncReceiver.get()).setValue(false);
        PreferencesHelper.getPreferences(context, false).edit().putString("KEY_USER_TOKEN", "token").commit();
        ((DistributionLabelingService) component.penRepository.get()).getAppConfigPrefs().setValue("{}");
        for (ValueProvider setting : component.alarmCoordinator.items) {
            PreferenceWriter writer = (PreferenceWriter) setting.get();
            writer.setValue(writer.store.getValue());
        }
        for (Object agreement : (List) component.dataSentCoordinator.get()) {
            ((LicenseAgreement) agreement).markAsAccepted(context, 1, "en");
        }
        ((PreferenceWriter) component.dayCounter.get()).setValue(true);

        Intent intent = new Intent(context, StatsActivity.class).putExtra("reportId", R.id.navigation_item_time_in_target);
        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(StatsActivity.reportTypes.indexOf(ReportType.TIME_IN_TARGET), stats.viewPager.getCurrentItem());
        assertEquals(R.id.navigation_item_time_in_target, stats.getCheckedItemId());
    }
}
