/*
 * Stand-in for the image utilities of the in-app messaging SDK (com.braze, not served). The SDK's log-message
 * bodies that R8 left as static methods here each return the message text built from their
 * arguments; the app's merged dispatchers call them.
 */
package com.braze.support;

public final class BrazeImageUtils {
    public static String b(android.net.Uri uri, android.graphics.BitmapFactory.Options options) {
        return "b: " + uri + ", " + options;
    }
    public static String t(java.net.URL url, android.graphics.BitmapFactory.Options options) {
        return "t: " + url + ", " + options;
    }
    public static String j(Exception e, String message) {
        return "j: " + e + ", " + message;
    }
}
