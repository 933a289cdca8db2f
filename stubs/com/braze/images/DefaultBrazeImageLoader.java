/*
 * Stand-in for the image loader of the in-app messaging SDK (com.braze, not served). The SDK's log-message
 * bodies that R8 left as static methods here each return the message text built from their
 * arguments; the app's merged dispatchers call them.
 */
package com.braze.images;

public final class DefaultBrazeImageLoader {
    public static String d(java.util.Map.Entry entry, android.net.Uri uri) {
        return "d: " + entry + ", " + uri;
    }
    public static String b(String key, DefaultBrazeImageLoader loader) {
        return "b: " + key + ", " + loader;
    }
}
