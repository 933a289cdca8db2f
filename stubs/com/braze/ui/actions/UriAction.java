/*
 * Stand-in for the URI action of the in-app messaging SDK (com.braze, not served). The SDK's log-message
 * bodies that R8 left as static methods here each return the message text built from their
 * arguments; the app's merged dispatchers call them.
 */
package com.braze.ui.actions;

public final class UriAction {
    public static String g(android.net.Uri uri, android.os.Bundle extras) {
        return "g: " + uri + ", " + extras;
    }
}
