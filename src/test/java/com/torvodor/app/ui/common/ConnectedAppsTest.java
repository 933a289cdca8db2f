package com.torvodor.app.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.jaldalin.app.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @Test
    public void anAdultGetsTheAccountServersSharePage() throws Exception {
        server.account("ann@example.test", "Secret-Pass-1", "19900309", null);
        server.signIn("ann@example.test", "Secret-Pass-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "").putExtra("web_view_client_type", 1);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.webView_core);
        assertEquals(server.server.baseUrl() + "share", shadowOf(webView).getLastLoadedUrl());
        // The page is asked for with the session's token, which the server takes.
        String token = shadowOf(webView).getLastAdditionalHttpHeaders().get("x-newyu-token");
        assertEquals(PrefsReader.getUserToken(page), token);
        assertTrue(server.isLive(token));
    }
}
