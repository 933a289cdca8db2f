/*
 * Stand-in for the in-app message's user JavaScript interface of the in-app messaging SDK (com.braze, not served). The SDK's log-message
 * bodies that R8 left as static methods here each return the message text built from their
 * arguments; the app's merged dispatchers call them.
 */
package com.braze.ui.inappmessage.jsinterface;

public final class InAppMessageUserJavascriptInterface {
    public static String G(com.braze.enums.Gender gender, com.braze.BrazeUser user) {
        return "G: " + gender + ", " + user;
    }

    public static String u(String key, Integer value, com.braze.BrazeUser user) {
        return "u: " + key + ", " + value + ", " + user;
    }

    public static String t(String key, String[] values, com.braze.BrazeUser user) {
        return "t: " + key + ", " + java.util.Arrays.toString(values) + ", " + user;
    }
}
