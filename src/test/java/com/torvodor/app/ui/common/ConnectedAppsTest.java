/*
 * Robolectric tests for WebViewActivity opened with client type 1 and an empty url extra. Each
 * test first creates and signs in an account on a local TestAccountServer, then starts the
 * activity. The tests read the web view's shadow to check three things: the last URL loaded, the
 * extra HTTP headers sent with it, and the dialog shown while the page starts. Every test gets its
 * own server in setUp, and tearDown stops it. The helper follow imitates a tapped link by calling
 * the web view client directly.
 */
package com.torvodor.app.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;

import accountserver.TestAccountServer;
import unnamed.PrefsReader;

/** The connected-apps page (the drawer's web view, client type 1): the account server's share page, asked for with the user token. */
@RunWith(RobolectricTestRunner.class)
public class ConnectedAppsTest {
    /**
     * Set again before each test, so no account or token from one test is seen by the next.
     */
    private TestAccountServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestAccountServer().withAppConfiguration();
    }

    @After
    public void tearDown() {
        // JUnit runs this even when a test fails, so the server's listener is always released.
        server.stop();
    }

    /**
     * Signing in first stores the session token that the activity later sends. The first test
     * checks this by comparing the header with PrefsReader.getUserToken.
     */
    private WebViewActivity openAsAnAdult() throws Exception {
        server.account("ann@example.test", "Secret-Pass-1", "19900309", null);
        server.signIn("ann@example.test", "Secret-Pass-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "").putExtra("web_view_client_type", 1);
        // setup() drives the activity through create, start and resume, so the first loadUrl has
        // already run when this returns.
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
        // Beyond matching the stored token, the server must still accept it as a session.
        assertTrue(server.isLive(token));
    }

    @Test
    public void linksToAnotherSiteGoWithoutTheUserToken() throws Exception {
        WebView webView = openAsAnAdult().findViewById(R.id.webView_core);
        // Taken from the first load of the share page; it is the reference for the later link
        // checks.
        String token = shadowOf(webView).getLastAdditionalHttpHeaders().get("x-newyu-token");
        // A link on the share page to the server's own page keeps the token.
        follow(webView, server.server.baseUrl() + "share");
        assertEquals(token, shadowOf(webView).getLastAdditionalHttpHeaders().get("x-newyu-token"));
        // A link to another site, and a further link there, load without it.
        follow(webView, "https://partner.example.test/apps");
        // This shows that the client itself called loadUrl for the foreign link, so the header
        // check below refers to that load and not to the earlier one.
        assertEquals("https://partner.example.test/apps", shadowOf(webView).getLastLoadedUrl());
        assertFalse(shadowOf(webView).getLastAdditionalHttpHeaders().containsKey("x-newyu-token"));
        // A second hop within the other site must not put the token back.
        follow(webView, "https://partner.example.test/apps/more");
        assertFalse(shadowOf(webView).getLastAdditionalHttpHeaders().containsKey("x-newyu-token"));
    }

    @Test
    public void thePagesOwnLoadingDialogShowsWhileTheParentPasswordCheckRuns() throws Exception {
        WebViewActivity page = openAsAnAdult();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        Context owner = dialog.getContext();
        while (!(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
        assertSame(page, owner);
        // The check's end closes it.
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
    }

    /** What the web view does when the user taps a link: it asks its client. */
    private static void follow(WebView webView, String url) {
        // The request overload of shouldOverrideUrlLoading is used. Only the URL varies: the
        // request is always a main-frame GET tapped by the user, not a redirect. The returned
        // boolean is ignored; the tests look only at what the client loaded.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
    }

    @Test
    public void connectedAppsOpensAfterAHelpDocumentPage() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // The quick start guide shows its loading dialog; back closes the page.
        ActivityController<WebViewActivity> guide = Robolectric.buildActivity(WebViewActivity.class,
                HelpTest.openTopic(help, R.string.quickStartGuide)).setup();
        // Back and the full pause, stop and destroy sequence end the guide's activity before a
        // second WebViewActivity is built. The test expects that second one to still reach the
        // share page.
        guide.get().onBackPressed();
        guide.pause().stop().destroy();
        WebView webView = openAsAnAdult().findViewById(R.id.webView_core);
        assertEquals(server.server.baseUrl() + "share", shadowOf(webView).getLastLoadedUrl());
    }
}
