/*
 * Loads the stored HTML page into the activity's WebView when a fetch result arrives.
 */
package unnamed;

import android.webkit.WebView;

import com.torvodor.app.ui.common.WebViewActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shows a fetched labeling document (the path of its stored page) in the web view screen.
 */
public final class LabelingResultConsumer implements Consumer<String> {
    public final WebViewActivity activity;

    public LabelingResultConsumer(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String path) {
        WebView webView = activity.getWebView();
        if (webView != null) {
            webView.loadUrl("file://" + path);
        }
    }
}
