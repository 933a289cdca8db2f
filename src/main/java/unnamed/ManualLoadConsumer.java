/*
 * Turns a local file path into a file URI and points the web view screen at it.
 */
package unnamed;

import android.net.Uri;

import com.torvodor.app.ui.common.WebViewActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;

/**
 * Receives the path of the user manual's html page once it is fetched or found on disk, and loads
 * it in the screen's web view the way the screen loads any other page.
 */
public final class ManualLoadConsumer implements Consumer {
    public final WebViewActivity activity;

    public ManualLoadConsumer(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        String path = (String) obj;
        Logger2.debug("Loading user manual %s", path);
        activity.setUrl(Uri.fromFile(new File(path)).toString());
        activity.loadUrl();
    }
}
