/*
 * Opens the About screen while the labeling server publishes a UDI file for the market's GTIN. It
 * waits until the footnote shows the fetched value appended, then checks the raw JSON was stored
 * under fetched_udi.
 */
package com.torvodor.app.ui.help;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;

import unnamed.AppUtils2;
import unnamed.LifecycleScopes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import accountserver.TestAccountServer;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void onItsFirstOpenTheAboutScreenShowsTheLabelingServersUdi() throws Exception {
        TestAccountServer server = new TestAccountServer();
        try {
            // A market whose configuration names the product's GTIN; the labeling server has its UDI.
            App.Companion.getCountryConfig().getJson().put("AndroidUid", "00012345678905");
            // The same GTIN appears in the market configuration, in this file and in the expected
            // footnote.
            String udi = "{\"GTIN\":\"00012345678905\",\"U\":\"42\"}";
            // The path joins the locale code, CN and 2.13.0; the same 2.13.0 appears inside the
            // expected footnote.
            server.server.publishLabelingFile("udi/" + AppUtils2.localeCode() + "/CN/2.13.0", udi);

            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            TextView appName = about.findViewById(R.id.appName);
            assertEquals(about.getString(R.string.appNameValue), appName.getText().toString());
            TextView shown = about.binding.footnoteText;
            // Waiting for the suffix .42, the file's U value, shows the fetch has finished before
            // the full text is compared.
            TestAccountServer.await(() -> shown.getText().toString().endsWith(".42"));
            assertEquals("(01)00012345678905(8012)2.13.0.11566.42", shown.getText().toString());
            // Kept for the next open.
            assertEquals(udi, LifecycleScopes.getPreferences(RuntimeEnvironment.getApplication(), false).getString("fetched_udi", null));
        } finally {
            server.stop();
        }
    }
}
