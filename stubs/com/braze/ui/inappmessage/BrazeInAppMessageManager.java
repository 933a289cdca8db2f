/*
 * Stand-in for the in-app message manager of the in-app messaging SDK (com.braze, not served).
 * The SDK's log-message bodies that R8 left as static methods here each return the message text
 * built from their arguments; the app's merged dispatchers call them.
 */
package com.braze.ui.inappmessage;

import com.braze.models.inappmessage.IInAppMessage;

public final class BrazeInAppMessageManager {
    public static String p(IInAppMessageViewWrapper wrapper, BrazeInAppMessageManager manager, android.app.Activity activity) {
        return "p: " + wrapper + ", " + manager + ", " + activity;
    }

    public static String U(BrazeInAppMessageManager manager, String value, IInAppMessage message) {
        return "U: " + manager + ", " + value + ", " + message;
    }
}
