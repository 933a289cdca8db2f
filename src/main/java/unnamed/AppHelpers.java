/*
 * Static helpers for screens: rewiring a text's links to listeners, help-page intents, loading a
 * web address or bundled page, HMAC names and an annotation test; NULL_VALUE is one shared marker
 * compared by identity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.torvodor.app.ui.common.WebViewActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * Helpers shared by several screens, and the base of the lazy values, which cache a null result
 * as NULL_VALUE.
 */
public class AppHelpers {
    /**
     * A plain new Object is equal only to itself, so no computed value can be mistaken for it.
     */
    public static final Object NULL_VALUE = new Object();

    /**
     * Replaces the links of the text view's text, in the order they appear, with spans that call
     * the given listeners; links beyond the listeners stay as they are.
     */
    public static void setClickableLinks(TextView textView, Activity activity, View.OnClickListener... listeners) {
        SpannableString text = new SpannableString(textView.getText());
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        // Sorting by start position makes listener i belong to the i-th link as read, whatever
        // order getSpans returned them in.
        Arrays.sort(links, (a, b) -> Integer.compare(text.getSpanStart(a), text.getSpanStart(b)));
        // The loop stops at the shorter list: three links with two listeners leave the third a
        // plain URL link.
        for (int i = 0; i < links.length && i < listeners.length; i++) {
            int start = text.getSpanStart(links[i]);
            int end = text.getSpanEnd(links[i]);
            text.removeSpan(links[i]);
            text.setSpan(new LinkClickableSpan(textView, listeners[i]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        // Without LinkMovementMethod the text view does not pass touches to clickable spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The help page on applying a sensor. */
    public static Intent applySensorIntent(Context context) {
        return new Intent(context, WebViewActivity.class).setAction("applySensor");
    }

    /** The help page on scanning a sensor. */
    public static Intent scanSensorIntent(Context context) {
        return new Intent(context, WebViewActivity.class).setAction("scanSensor");
    }

    /**
     * An http(s) address loads as it is, with the nonce as a header when there is one, and so does
     * a file address (a page unpacked on the device); any other text names a page bundled in the
     * app's assets. Nothing loads without an address.
     */
    public static void loadInternalOrExternalUrl(String url, String nonce, WebView webView, Context context) {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // A null or empty nonce sends no header, so the request goes out with an empty header
            // map.
            Map<String, String> headers = nonce == null || nonce.isEmpty()
                ? Collections.emptyMap() : Collections.singletonMap("nonce", nonce);
            webView.loadUrl(url, headers);
        } else if (url.startsWith("file:")) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl("file:///android_asset/" + url);
        }
    }

    /** The JCE name of the HMAC over the given hash (SHA1, SHA224, SHA256, SHA384, SHA512). */
    public static String getHmacAlgorithm(Enum<?> hash) {
        // Only these five enum names are accepted, whatever the enum type: SHA256 gives
        // HmacSHA256, any other name throws, and a null hash fails on name().
        switch (hash.name()) {
            case "SHA1":
            case "SHA224":
            case "SHA256":
            case "SHA384":
            case "SHA512":
                return "Hmac" + hash.name();
            default:
                throw new IllegalArgumentException("hash unsupported for HMAC: " + hash);
        }
    }

    public static boolean hasAnnotation(Annotations annotations, FqName name) {
        // Tests presence through findAnnotation alone, so a found descriptor means true and null
        // means false.
        return annotations.findAnnotation(name) != null;
    }
}
