/*
 * Stand-in for the intent utilities of the in-app messaging SDK (com.braze, not served). The SDK's log-message
 * bodies that R8 left as static methods here each return the message text built from their
 * arguments; the app's merged dispatchers call them.
 */
package com.braze.support;

public final class IntentUtils {
    public static String b(android.content.ComponentName component, android.content.Intent intent) {
        return "b: " + component + ", " + intent;
    }
}
