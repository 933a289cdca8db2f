/*
 * Stand-in for the action parser of the in-app messaging SDK (com.braze, not served). The SDK's log-message
 * bodies that R8 left as static methods here each return the message text built from their
 * arguments; the app's merged dispatchers call them.
 */
package com.braze.ui.actions.brazeactions;

public final class BrazeActionParser {
    public static String j(com.braze.enums.Channel channel, android.net.Uri uri) {
        return "j: " + channel + ", " + uri;
    }
}
