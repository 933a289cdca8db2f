/*
 * Stand-in for the content card base view of the in-app messaging SDK (com.braze, not served). The SDK's log-message
 * bodies that R8 left as static methods here each return the message text built from their
 * arguments; the app's merged dispatchers call them.
 */
package com.braze.ui.widget;

public final class BaseCardView {
    public static String b() {
        return "b: " + "";
    }
}
