/*
 * Stand-in for the view utilities of the in-app messaging SDK (com.braze, not served). The SDK's log-message
 * bodies that R8 left as static methods here each return the message text built from their
 * arguments; the app's merged dispatchers call them.
 */
package com.braze.ui.support;

public final class ViewUtils {
    public static String f(android.view.View view, android.view.ViewGroup parent) {
        return "f: " + view + ", " + parent;
    }
}
