package com.torvodor.app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Pair;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.PreferenceWriter;
import unnamed.TargetRangeFragment;
import unnamed.UnitSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void theTargetRangePageStoresTheRangeTheAppReads() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)
                .putExtra("fragment", TargetRangeFragment.class.getName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        TargetRangeFragment page = (TargetRangeFragment) settings.settingFragment;
        page.highPicker.setValue(150);
        page.lowPicker.setValue(80);
        page.setValue(Pair.create(80, 150));
        settings.findViewById(R.id.done).performClick();
        ShadowLooper.idleMainLooper();
        UnitSettings range = (UnitSettings) App.appComponent.sensorEnable.get();
        assertEquals(80f, (Float) ((PreferenceWriter) range.lowTarget).store.readPreference(), 0.5f);
        assertEquals(150f, (Float) ((PreferenceWriter) range.highTarget).store.readPreference(), 0.5f);
        assertTrue(settings.isFinishing());
    }
}
