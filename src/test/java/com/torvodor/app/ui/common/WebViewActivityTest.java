package com.torvodor.app.ui.common;

import static org.junit.Assert.assertEquals;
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

import unnamed.AppSetting;
import unnamed.WebLinkIntents;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void theCompatibleSensorsHelpPageOpensUnderItsTitle() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = WebLinkIntents.forTitle(app, R.string.helpItemTitleCompatibleSensors);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.webView_core);
        assertEquals(App.countryConfig.getString(AppSetting.AndroidCompatibleSensorUrl), shadowOf(webView).getLastLoadedUrl());
        assertEquals(app.getString(R.string.helpItemTitleCompatibleSensors), activity.getTitle().toString());
    }
}
