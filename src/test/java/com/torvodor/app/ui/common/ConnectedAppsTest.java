package com.torvodor.app.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.help.HelpActivity;
import com.torvodor.app.ui.help.HelpTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import accountserver.TestAccountServer;
import unnamed.PrefsReader;

/** The connected-apps page (the drawer's web view, client type 1): the account server's share page, asked for with the user token. */
@RunWith(RobolectricTestRunner.class)
public class ConnectedAppsTest {
    private TestAccountServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestAccountServer().withAppConfiguration();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private WebViewActivity openAsAnAdult() throws Exception {
        server.account("ann@example.test", "Secret-Pass-1", "19900309", null);
        server.signIn("ann@example.test", "Secret-Pass-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "").putExtra("web_view_client_type", 1);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void anAdultGetsTheAccountServersSharePage() throws Exception {
        WebViewActivity page = openAsAnAdult();
        WebView webView = page.findViewById(R.id.webView_core);
        assertEquals(server.server.baseUrl() + "share", shadowOf(webView).getLastLoadedUrl());
        // The page is asked for with the session's token, which the server takes.
        String token = shadowOf(webView).getLastAdditionalHttpHeaders().get("x-newyu-token");
        assertEquals(PrefsReader.getUserToken(page), token);
        assertTrue(server.isLive(token));
    }

    @Test
    public void connectedAppsOpensAfterAHelpDocumentPage() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // The quick start guide shows its loading dialog; back closes the page.
        ActivityController<WebViewActivity> guide = Robolectric.buildActivity(WebViewActivity.class,
                HelpTest.openTopic(help, R.string.quickStartGuide)).setup();
        guide.get().onBackPressed();
        guide.pause().stop().destroy();
        WebView webView = openAsAnAdult().findViewById(R.id.webView_core);
        assertEquals(server.server.baseUrl() + "share", shadowOf(webView).getLastLoadedUrl());
    }
}
