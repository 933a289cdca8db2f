/*
 * Stand-in for the in-app message preparer of the in-app messaging SDK (com.braze, not served). The SDK's log-message
 * bodies that R8 left as static methods here each return the message text built from their
 * arguments; the app's merged dispatchers call them.
 */
package com.braze.ui.inappmessage.utils;

public final class BackgroundInAppMessagePreparer {
    public static String k() {
        return "k: " + "";
    }
    public static String q() {
        return "q: " + "";
    }
    public static String e() {
        return "e: " + "";
    }
    public static String h() {
        return "h: " + "";
    }
    public static String j() {
        return "j: " + "";
    }
    public static String g() {
        return "g: " + "";
    }
    public static String f() {
        return "f: " + "";
    }
    public static String s() {
        return "s: " + "";
    }
    public static String b() {
        return "b: " + "";
    }
    public static String o() {
        return "o: " + "";
    }
    public static String n() {
        return "n: " + "";
    }
    public static String m() {
        return "m: " + "";
    }
    public static String c() {
        return "c: " + "";
    }
    public static String a(com.braze.models.inappmessage.IInAppMessageZippedAssetHtml message, String path) {
        return "a: " + message + ", " + path;
    }
}
