/*
 * Opens the web view screen with the intent WebLinkIntents builds for the compatible-sensors help
 * title. It checks that the screen loads the country configuration's URL under that title, then
 * fetches the URL and expects the page text. A TestAccountServer runs for the whole test and is
 * stopped in finally, even when an assertion fails.
 */
package com.torvodor.app.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;


import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import accountserver.TestAccountServer;
import unnamed.AppSetting;
import unnamed.WebLinkIntents;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void theCompatibleSensorsHelpPageOpensUnderItsTitle() throws Exception {
        TestAccountServer server = new TestAccountServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = WebLinkIntents.forTitle(app, R.string.helpItemTitleCompatibleSensors);
            WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

            WebView webView = activity.findViewById(R.id.webView_core);
            // The shadow records the last URL passed to the WebView, so no page rendering is
            // needed.
            String url = shadowOf(webView).getLastLoadedUrl();
            assertEquals(App.countryConfig.getString(AppSetting.AndroidCompatibleSensorUrl), url);
            assertEquals(app.getString(R.string.helpItemTitleCompatibleSensors), activity.getTitle().toString());
            // The configuration's link answers with its page.
            try (InputStream page = new URL(url).openStream()) {
                // readAllBytes reads to the end of the stream, so the check sees the whole page.
                assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Compatible sensors"));
            }
        } finally {
            server.stop();
        }
    }
}
