/*
 * Deferred call holder: invoke passes the stored Uri to one of ten static helpers, chosen by kind,
 * and returns that helper's result. Nothing is cached, so every invoke repeats the call.
 */
package unnamed;

import android.net.Uri;

import com.braze.images.DefaultBrazeImageLoader;
import com.braze.support.BrazeImageUtils;
import com.braze.ui.actions.UriAction;
import com.braze.ui.actions.brazeactions.BrazeActionParser;
import com.braze.ui.inappmessage.utils.InAppMessageWebViewClient;

public final class UriInvocation implements Provider {
    public final int kind;
    public final Uri uri;

    public UriInvocation(Uri uri, int kind) {
        this.kind = kind;
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 8 each pick their own helper. Any other value, including a negative one,
        // falls through to UriAction.i.
        switch(this.kind) {
            case 0: {
                return BrazeActionParser.g(this.uri);
            }
            case 1: {
                return BrazeActionParser.f(this.uri);
            }
            case 2: {
                return BrazeActionParser.i(this.uri);
            }
            case 3: {
                return BrazeImageUtils.c(this.uri);
            }
            case 4: {
                return BrazeImageUtils.k(this.uri);
            }
            case 5: {
                return BrazeImageUtils.i(this.uri);
            }
            case 6: {
                return DefaultBrazeImageLoader.g(this.uri);
            }
            case 7: {
                return InAppMessageWebViewClient.f(this.uri);
            }
            case 8: {
                return InAppMessageWebViewClient.a(this.uri);
            }
            default: {
                return UriAction.i(this.uri);
            }
        }
    }
}
