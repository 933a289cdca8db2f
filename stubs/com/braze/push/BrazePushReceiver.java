/*
 * Stand-in for the push receiver of the in-app messaging SDK (com.braze, not served). The SDK's log-message
 * bodies that R8 left as static methods here each return the message text built from their
 * arguments; the app's merged dispatchers call them.
 */
package com.braze.push;

public final class BrazePushReceiver {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public String x(String action, android.content.Intent intent) {
            return "x: " + action + ", " + intent;
        }
    }
}
