package com.torvodor.app.ui.help;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.jaldalin.app.cn.R;

import unnamed.LifecycleScopes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void theAboutScreenOpensThroughTheBindingMapper() {
        // The device identifier that the labeling download stores; an empty one shows no identifier.
        LifecycleScopes.getPreferences(RuntimeEnvironment.getApplication(), false).edit().putString("fetched_udi", "{}").commit();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView appName = about.findViewById(R.id.appName);
        assertEquals(about.getString(R.string.appNameValue), appName.getText().toString());
    }
}
